// Library name: the system bars controller for SDK below 26.
package q0;

import android.view.Window;

public final class t1_2 extends d5.a_2 {
    public t1_2(Window window, app.wrapper.d_2 keyboard) {
        super(window, keyboard);
    }
}
