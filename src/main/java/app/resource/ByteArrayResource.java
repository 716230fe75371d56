/*
 * A success result that wraps a byte array.
 */
package app.resource;

/** A successful outcome carrying bytes; EMPTY carries none. */
public final class ByteArrayResource implements Resource {
    /**
     * A shared instance over a zero-length array, so a success without data needs no new
     * allocation.
     */
    public static final ByteArrayResource EMPTY = new ByteArrayResource(new byte[0]);
    public final byte[] bytes;

    public ByteArrayResource(byte[] bytes) {
        this.bytes = bytes;
    }
}
