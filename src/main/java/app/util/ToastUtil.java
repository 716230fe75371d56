// Short messages for the browser home.
package app.util;

import android.content.Context;
import android.widget.Toast;

import java.text.NumberFormat;

public final class ToastUtil {
    private ToastUtil() {
    }

    public static void showToast(Context context, String message) {
        // Uses LENGTH_SHORT and shows at once; Toast.makeText must run on a thread that has a
        // Looper.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /** A count as shown to the user, e.g. 1,234. */
    public static String formatCount(long count) {
        // Groups digits by the device's default locale, so the separator varies. A new
        // NumberFormat per call avoids sharing one, since NumberFormat is not thread-safe.
        return NumberFormat.getIntegerInstance().format(count);
    }
}
