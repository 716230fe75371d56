/*
 * Immutable wrapper that InsetsListener wraps and unwraps on every dispatch.
 */
package viewsupport;

import androidx.core.view.WindowInsetsCompat;

/** Window insets as the app's listeners see them; impl is the library's WindowInsetsCompat. */
public final class ViewInsets {
    /**
     * Shared wrapper of the library's CONSUMED insets, built once at class load.
     */
    public static final ViewInsets CONSUMED = new ViewInsets(WindowInsetsCompat.CONSUMED);

    public final WindowInsetsCompat impl;

    public ViewInsets(WindowInsetsCompat impl) {
        this.impl = impl;
    }
}
