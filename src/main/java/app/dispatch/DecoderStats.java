/*
 * Two mutable buffer counters, both 0 until filled in.
 */
package app.dispatch;

/** Buffer counts of a decoder. */
public class DecoderStats {
    public int droppedBuffers;
    public int renderedBuffers;
}
