// Takes back a bitmap with its options.
package p6;

import android.graphics.Bitmap;

/**
 * DecodeOptions is named with its full d6 package because this file does not import it.
 */
public interface BitmapRecycler {
    void t(Bitmap bitmap, d6.DecodeOptions options);
}
