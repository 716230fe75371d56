// Library name: the system bars controller for SDK 26 to 29.
package q0;

import android.view.Window;

public final class u1_2 extends d5.a_2 {
    public u1_2(Window window, androidx.core.view.SoftwareKeyboardControllerCompat keyboard) {
        super(window, keyboard);
    }
}
