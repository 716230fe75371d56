/*
 * pendingCount starts at 0 and is a plain int field with no locking.
 */
package playback;

/** Counts frames still pending. */
public class FrameCounter {
    public int pendingCount;
}
