/*
 * Has no state; each call returns a new DialogBuilder bound to the given context.
 */
package h7;

import android.content.Context;

import v5.DialogBuilder;

/** Starts a DialogView's builder. */
public final class DialogHelper {
    private DialogHelper() {
    }

    public static DialogBuilder newBuilder(Context context) {
        return new DialogBuilder(context);
    }
}
