// Library name: androidx.core.view.SoftwareKeyboardControllerCompat (final, so held, not extended).
package app.wrapper;

import android.view.View;

import androidx.core.view.SoftwareKeyboardControllerCompat;

public final class d_2 {
    public final SoftwareKeyboardControllerCompat controller;

    public d_2(View view) {
        this.controller = new SoftwareKeyboardControllerCompat(view);
    }
}
