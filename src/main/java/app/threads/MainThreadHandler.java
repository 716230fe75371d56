/*
 * Gives out Handlers bound to the main looper; each get() call builds a new Handler.
 */
package app.threads;

import android.os.Handler;
import android.os.Looper;

/** A Handler on the main looper. */
public final class MainThreadHandler {
    private MainThreadHandler() {
    }

    public static Handler get() {
        return new Handler(Looper.getMainLooper());
    }
}
