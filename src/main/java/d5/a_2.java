// Library name: the system bars controller of androidx.core's WindowInsetsControllerCompat (its
// per-SDK implementations are hidden, so this delegates to the public controller).
package d5;

import android.view.Window;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import androidx.core.view.SoftwareKeyboardControllerCompat;

public abstract class a_2 {
    private final WindowInsetsControllerCompat controller;

    protected a_2(Window window, SoftwareKeyboardControllerCompat keyboard) {
        this.controller = new WindowInsetsControllerCompat(window, window.getDecorView());
    }

    /** hide(systemBars()) */
    public void H() {
        controller.hide(WindowInsetsCompat.Type.systemBars());
    }

    /** systemBarsBehavior = BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE */
    public void n() {
        controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }
}
