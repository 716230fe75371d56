/*
 * Static-only helper whose findChildViewById passes the root and id straight to ViewUtils.d and
 * returns that result as the caller's View type.
 */
package viewbinding;

import android.view.View;

import com.google.android.gms.internal.measurement.ViewUtils;

/** Library name: androidx.viewbinding.ViewBindings; findChildViewById is the current ViewUtils.d. */
public final class ViewBindings {
    private ViewBindings() {
    }

    public static <T extends View> T findChildViewById(View rootView, int id) {
        return ViewUtils.d(rootView, id);
    }
}
