package q0;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/** Library name: androidx.core.view.OnApplyWindowInsetsListener; l is its callback. */
public interface n_2 extends OnApplyWindowInsetsListener {
    s1_2 l(View view, s1_2 insets);

    @Override
    default WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        return l(view, new s1_2(insets));
    }
}
