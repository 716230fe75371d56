// Takes back a bitmap with its options.
package p6;

import android.graphics.Bitmap;

public interface e_2 {
    void t(Bitmap bitmap, d6.b_2 options);
}
