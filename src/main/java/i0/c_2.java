package i0;

import androidx.core.graphics.Insets;

/** Library name: androidx.core.graphics.Insets (a left, b top, c right, d bottom). */
public final class c_2 {
    public final int a;
    public final int b;
    public final int c;
    public final int d;

    public c_2(Insets insets) {
        a = insets.left;
        b = insets.top;
        c = insets.right;
        d = insets.bottom;
    }
}
