/*
 * Sends an error with its tag and message to Android's error log.
 */
package common;

import android.util.Log;

/** Logging helpers. */
public final class Logs {
    private Logs() {
    }

    public static void error(Throwable error, String tag, String message) {
        Log.e(tag, message, error);
    }
}
