package q0;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;

/** Library name: androidx.core.view.ViewCompat. */
public final class e0_2 {
    private e0_2() {
    }

    /** setOnApplyWindowInsetsListener */
    public static void l(View view, OnApplyWindowInsetsListener listener) {
        ViewCompat.setOnApplyWindowInsetsListener(view, listener);
    }
}
