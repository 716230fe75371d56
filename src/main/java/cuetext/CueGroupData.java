/*
 * Holds the cue texts shown together and their presentation time in microseconds.
 */
package cuetext;

import java.util.ArrayList;
import java.util.List;

/** The cues shown at one time. */
public class CueGroupData {
    public final List<CharSequence> cues = new ArrayList<>();
    public long presentationTimeUs;
}
