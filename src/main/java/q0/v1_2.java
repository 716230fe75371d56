// Library name: the system bars controller for SDK 30 to 34.
package q0;

import android.view.Window;

public final class v1_2 extends d5.a_2 {
    public v1_2(Window window, androidx.core.view.SoftwareKeyboardControllerCompat keyboard) {
        super(window, keyboard);
    }
}
