/*
 * Applies the system-bar insets as the view's padding, replacing any padding it had before. It
 * returns the insets unchanged, so they are not consumed and child views still receive them. For a
 * 24 px status bar at the top and a 48 px navigation bar at the bottom, the view ends with padding
 * 0, 24, 0, 48.
 */
package insets;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/** Kind 19: pads the view by the system bars. */
public final class InsetsListener implements OnApplyWindowInsetsListener {
    public final int kind;

    public InsetsListener(int kind) {
        this.kind = kind;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        return insets;
    }
}
