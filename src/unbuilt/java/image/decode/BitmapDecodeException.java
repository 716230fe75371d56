/*
 * Decoder exception for bitmap decoding, built from a message, a cause, or both.
 */
package image.decode;

import decoder.DecoderException;

public final class BitmapDecodeException extends DecoderException {
    public BitmapDecodeException(String message) {
        super(message);
    }

    public BitmapDecodeException(String message, Throwable cause) {
        super(message, cause);
    }

    public BitmapDecodeException(Throwable cause) {
        super(cause);
    }
}
