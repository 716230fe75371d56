package P;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;

/** Library name (other version): androidx.core.view.ViewCompat. */
public final class D_2 {
    private D_2() {
    }

    /** setOnApplyWindowInsetsListener */
    public static void l(View view, OnApplyWindowInsetsListener listener) {
        ViewCompat.setOnApplyWindowInsetsListener(view, listener);
    }
}
