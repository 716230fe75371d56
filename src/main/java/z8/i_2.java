package z8;

import android.content.Context;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/** Library name: material Snackbar (f make, g setAction, h() show, h its context). */
public final class i_2 {
    /** The snackbar's button and text style attributes. */
    public static final int[] C = {com.google.android.material.R.attr.snackbarButtonStyle,
            com.google.android.material.R.attr.snackbarTextViewStyle};

    public final Snackbar snackbar;
    public final Context h;

    private i_2(Snackbar snackbar) {
        this.snackbar = snackbar;
        this.h = snackbar.getContext();
    }

    /** make */
    public static i_2 f(View view, CharSequence text, int duration) {
        return new i_2(Snackbar.make(view, text, duration));
    }

    /** setAction */
    public i_2 g(CharSequence text, View.OnClickListener listener) {
        snackbar.setAction(text, listener);
        return this;
    }

    /** show */
    public void h() {
        snackbar.show();
    }
}
