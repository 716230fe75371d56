/*
 * A SimpleDecoder with one input slot and one output slot that turns encoded image bytes into a
 * Bitmap. decode requires an array-backed input buffer, chooses a target size, then decodes
 * through BitmapUtil. It returns failures as exceptions rather than throwing them, and returns
 * null on success.
 */
package image.decode;

import android.content.Context;
import android.graphics.Point;

import assertions.Assertions;

import decoder.DecoderException;
import decoder.DecoderInputBuffer;
import decoder.DecoderOutputBuffer;
import decoder.SimpleDecoder;

import imaging.BitmapUtil;

import java.io.IOException;
import java.nio.ByteBuffer;

import media.Format;
import media.MediaParseException;

import util.DisplayUtil;

public final class BitmapDecoder extends SimpleDecoder {
    public final Context context;
    public final int maxDimension;

    public BitmapDecoder(Context context) {
        super(new DecoderInputBuffer[1], new BitmapOutputBuffer[1]);
        this.context = context;
        // A value of -1 makes decode derive the target size. This constructor is the only one, so
        // the derived path always runs.
        this.maxDimension = -1;
    }

    @Override
    public final DecoderInputBuffer createInputBuffer() {
        return new DecoderInputBuffer(1);
    }

    @Override
    public final DecoderOutputBuffer createOutputBuffer() {
        return new BitmapOutputBuffer(this);
    }

    @Override
    public final DecoderException createUnexpectedDecodeException(Throwable error) {
        return new BitmapDecodeException("Unexpected decode error", error);
    }

    @Override
    public final DecoderException decode(DecoderInputBuffer inputBuffer, DecoderOutputBuffer outputBuffer, boolean reset) {
        BitmapOutputBuffer bitmapOutputBuffer = (BitmapOutputBuffer) outputBuffer;
        ByteBuffer byteBuffer = inputBuffer.data;
        // Throws NullPointerException here if the input buffer holds no data.
        byteBuffer.getClass();
        // The decode below reads from the start of the backing array, so the buffer must be
        // array-backed with a zero offset.
        Assertions.checkState(byteBuffer.hasArray());
        Assertions.checkArgument(byteBuffer.arrayOffset() == 0);
        try {
            int targetSize = this.maxDimension;
            if (targetSize == -1) {
                if (context != null) {
                    // scale the display size by the tile counts of the image format
                    Point displaySize = DisplayUtil.getDisplaySize(context);
                    int width = displaySize.x;
                    int height = displaySize.y;
                    Format format = inputBuffer.format;
                    if (format != null) {
                        int horizontalCount = format.horizontalCount;
                        if (horizontalCount != -1) {
                            width *= horizontalCount;
                        }
                        int verticalCount = format.verticalCount;
                        if (verticalCount != -1) {
                            height *= verticalCount;
                        }
                    }
                    // For example, a 1080×1920 display with horizontalCount 4 and verticalCount -1
                    // gives width 4320 and height 1920, so the target is 4320×2−1 = 8639.
                    targetSize = (Math.max(width, height) * 2) - 1;
                } else {
                    // With no context there is no display to measure, so a fixed size of 4096 is
                    // used.
                    targetSize = 4096;
                }
            }
            byte[] data = byteBuffer.array();
            // Passes the whole backing array with remaining() as the byte count.
            bitmapOutputBuffer.bitmap = BitmapUtil.decode(data, byteBuffer.remaining(), targetSize);
        } catch (MediaParseException e) {
            return new BitmapDecodeException("Could not decode image data with BitmapFactory.", e);
        } catch (IOException e) {
            return new BitmapDecodeException(e);
        }
        // Copies the input timestamp so the output bitmap stays tied to its source sample.
        bitmapOutputBuffer.timeUs = inputBuffer.timeUs;
        return null;
    }
}
