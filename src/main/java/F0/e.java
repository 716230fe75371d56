/*
 * Static helper: o passes the root view and id unchanged to ViewUtils.d and returns that result as
 * T.
 */
package F0;

import android.view.View;

import com.google.android.gms.internal.measurement.ViewUtils;

/** Library name (other version): ViewBindings; o is findChildViewById, the current ViewUtils.d. */
public final class e {
    private e() {
    }

    public static <T extends View> T o(View rootView, int id) {
        return ViewUtils.d(rootView, id);
    }
}
