// Library name: the system bars controller for SDK below 26.
package q0;

import android.view.Window;

public final class t1_2 extends d5.a_2 {
    public t1_2(Window window, androidx.core.view.SoftwareKeyboardControllerCompat keyboard) {
        super(window, keyboard);
    }
}
