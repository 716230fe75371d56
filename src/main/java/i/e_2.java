package i;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/** Library name: androidx.appcompat.app.AlertDialog.Builder, with its short method names. */
public class e_2 extends AlertDialog.Builder {
    public e_2(Context context) {
        super(context);
    }

    @Override
    public e_2 setTitle(CharSequence title) {
        super.setTitle(title);
        return this;
    }

    /** setMessage */
    public e_2 c(CharSequence message) {
        setMessage(message);
        return this;
    }

    /** setPositiveButton */
    public e_2 e(CharSequence text, DialogInterface.OnClickListener listener) {
        setPositiveButton(text, listener);
        return this;
    }

    /** setNegativeButton */
    public e_2 d(CharSequence text, DialogInterface.OnClickListener listener) {
        setNegativeButton(text, listener);
        return this;
    }

    /** setCancelable */
    public e_2 a(boolean cancelable) {
        setCancelable(cancelable);
        return this;
    }

    /** show */
    public AlertDialog f() {
        return show();
    }
}
