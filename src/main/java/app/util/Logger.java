/*
 * Static wrappers over android.util.Log; warnWithCause takes the throwable first and passes it
 * last to Log.w.
 */
package app.util;

import android.util.Log;

/** Library name: media3 Log. */
public final class Logger {
    private Logger() {
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void warnWithCause(Throwable cause, String tag, String message) {
        Log.w(tag, message, cause);
    }
}
