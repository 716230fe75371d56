// Byte buffer: delegates to okio's Buffer; u is its size.
package sc;

import java.io.EOFException;

import okio.Buffer;

public final class WriteBuffer {
    private final Buffer buffer = new Buffer();
    /**
     * Refreshed after every write and read below, so it always equals the bytes still buffered:
     * x0("ab") then r0(10) leaves 3.
     */
    public long u;

    public WriteBuffer r0(int b) {
        buffer.writeByte(b);
        u = buffer.size();
        return this;
    }

    public WriteBuffer x0(String text) {
        buffer.writeUtf8(text);
        u = buffer.size();
        return this;
    }

    /**
     * Takes bytes from the front; okio throws EOFException before reading when fewer than count
     * are buffered, leaving the buffer and u as they were.
     */
    public byte[] b0(long count) throws EOFException {
        byte[] bytes = buffer.readByteArray(count);
        u = buffer.size();
        return bytes;
    }
}
