/*
 * Resolves a single color attribute through a shared TypedValue.
 */
package app.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.TypedValue;

public abstract class ThemeColors {
    public static final TypedValue typedValue = new TypedValue();

    public static int resolveColor(int attribute, Context context) {
        // The style resource ID comes from the shared typedValue.data; getColor returns 0 when the
        // attribute has no color, and the array is recycled before returning.
        TypedArray a = context.obtainStyledAttributes(typedValue.data, new int[]{attribute});
        int color = a.getColor(0, 0);
        a.recycle();
        return color;
    }
}
