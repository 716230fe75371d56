/*
 * Pairs a start time with encoded cue bytes; the array is stored as passed, not copied.
 */
package subtitles;

/** Encoded cues starting at a time. */
public final class CueSample {
    public final long startTime;
    public final byte[] data;

    public CueSample(long startTime, byte[] data) {
        this.startTime = startTime;
        this.data = data;
    }
}
