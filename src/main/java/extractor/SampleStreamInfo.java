/*
 * Duration in seconds is totalSamples divided by sampleRate; for example, 88200 over 44100 gives
 * 2.
 */
package extractor;

/** A sample stream's rate (samples per second) and sample count. */
public class SampleStreamInfo {
    public long sampleRate;
    public long totalSamples;
}
