/*
 * Holds cue texts with three separate times; nothing here keeps endTime equal to startTime plus
 * duration.
 */
package subtitles;

import java.util.ArrayList;
import java.util.List;

/** Cues with their start, duration and end times. */
public class TimedCues {
    public final List<CharSequence> cues = new ArrayList<>();
    public long startTime;
    public long duration;
    public long endTime;
}
