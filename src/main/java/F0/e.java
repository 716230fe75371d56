package F0;

import android.view.View;

import com.google.android.gms.internal.measurement.j4_2;

/** Library name (other version): ViewBindings; o is findChildViewById, the current j4_2.d. */
public final class e {
    private e() {
    }

    public static <T extends View> T o(View rootView, int id) {
        return j4_2.d(rootView, id);
    }
}
