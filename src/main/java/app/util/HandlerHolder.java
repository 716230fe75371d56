/*
 * Wraps one Handler; post forwards the task and returns Handler.post's result, which is false when
 * the target queue is quitting.
 */
package app.util;

import android.os.Handler;

/** A handler that tasks are posted to. */
public final class HandlerHolder {
    public final Handler handler;

    public HandlerHolder(Handler handler) {
        this.handler = handler;
    }

    public boolean post(Runnable task) {
        return handler.post(task);
    }
}
