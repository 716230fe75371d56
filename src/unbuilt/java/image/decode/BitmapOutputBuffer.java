/*
 * Output buffer holding one decoded Bitmap. clear resets every field so a reused buffer carries no
 * stale image, and release hands it back to the decoder that created it.
 */
package image.decode;

import android.graphics.Bitmap;

import decoder.DecoderOutputBuffer;

public final class BitmapOutputBuffer extends DecoderOutputBuffer {
    public final BitmapDecoder decoder;
    public Bitmap bitmap;

    public BitmapOutputBuffer(BitmapDecoder bitmapDecoder) {
        this.decoder = bitmapDecoder;
    }

    @Override
    public final void clear() {
        this.bitmap = null;
        this.flags = 0;
        this.timeUs = 0L;
        this.shouldBeSkipped = false;
    }

    @Override
    public final void release() {
        this.decoder.releaseOutputBuffer(this);
    }
}
