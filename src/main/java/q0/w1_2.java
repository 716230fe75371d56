// Library name: the system bars controller for SDK 35 and up.
package q0;

import android.view.Window;

public final class w1_2 extends d5.a_2 {
    public w1_2(Window window, androidx.core.view.SoftwareKeyboardControllerCompat keyboard) {
        super(window, keyboard);
    }
}
