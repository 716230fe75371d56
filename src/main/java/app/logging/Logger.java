/*
 * One shared instance forwards debug and warning messages to Android's Log under the caller's tag.
 */
package app.logging;

import android.util.Log;

/** The work logger. */
public final class Logger {
    private static final Logger INSTANCE = new Logger();

    public static Logger get() {
        return INSTANCE;
    }

    public void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public void warning(String tag, String message) {
        Log.w(tag, message);
    }
}
