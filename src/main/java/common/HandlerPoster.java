/*
 * Forwards runnables to one Handler; post returns false if that handler's looper is exiting.
 */
package common;

import android.os.Handler;

/** Posts runnables to its handler. */
public class HandlerPoster {
    public final Handler handler;

    public HandlerPoster(Handler handler) {
        this.handler = handler;
    }

    public boolean post(Runnable runnable) {
        return handler.post(runnable);
    }
}
