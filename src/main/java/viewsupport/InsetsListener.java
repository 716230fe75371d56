/*
 * Lets app listeners work on ViewInsets while still registering as the library's
 * OnApplyWindowInsetsListener.
 */
package viewsupport;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/** OnApplyWindowInsetsListener in the app's form: the library's callback goes to the ViewInsets one. */
public interface InsetsListener extends OnApplyWindowInsetsListener {
    ViewInsets onApplyWindowInsets(View view, ViewInsets insets);

    @Override
    default WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // Wraps the incoming insets, runs the app's overload and hands back its impl, so returning
        // ViewInsets.CONSUMED consumes them.
        return onApplyWindowInsets(view, new ViewInsets(insets)).impl;
    }
}
