/*
 * Reading starts at position 0 and runs up to limit, which starts at data.length; a null array
 * throws NullPointerException in the constructor.
 */
package mediautil;

/** Bytes read from a position up to a limit. */
public class ParsableBytes {
    public final byte[] data;
    public int position;
    public int limit;

    public ParsableBytes(byte[] data) {
        this.data = data;
        this.limit = data.length;
    }
}
