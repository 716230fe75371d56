package viewbinding;

import android.view.View;

import com.google.android.gms.internal.measurement.j4_2;

/** Library name: androidx.viewbinding.ViewBindings; findChildViewById is the current j4_2.d. */
public final class ViewBindings {
    private ViewBindings() {
    }

    public static <T extends View> T findChildViewById(View rootView, int id) {
        return j4_2.d(rootView, id);
    }
}
