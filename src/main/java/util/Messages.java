/*
 * Shows message as a Toast with the short duration, using the given context.
 */
package util;

import android.content.Context;
import android.widget.Toast;

/** Short messages to the user. */
public final class Messages {
    public static void show(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
