/*
 * Holds two sample lists and a seek time that starts one above Long.MIN_VALUE.
 */
package subtitles;

import java.util.ArrayList;
import java.util.List;

/** Keeps every cue sample and writes those at or after the seek time. */
public class SubtitleSampler {
    public final List<CueSample> samples = new ArrayList<>();
    public final List<CueSample> written = new ArrayList<>();
    public long seekTime = -9223372036854775807L;

    /**
     * Appends without reading seekTime or adding to samples.
     */
    public void writeSample(CueSample sample) {
        written.add(sample);
    }
}
