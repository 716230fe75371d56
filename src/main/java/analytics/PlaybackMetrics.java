/*
 * Two mutable frame counters, both 0 until a caller fills them.
 */
package analytics;

/** Frame counts gathered over a playback. */
public class PlaybackMetrics {
    public int droppedFrames;
    public int playedFrames;
}
