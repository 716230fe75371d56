/*
 * A Guava FutureCallback that stores the future's value on success and logs a warning naming the
 * action on failure.
 */
package app.callbacks;

import android.util.Log;

import com.google.common.util.concurrent.FutureCallback;

/** Hears the outcome of a sent command: keeps the result, logs a failure. */
public final class CommandCallback implements FutureCallback<Object> {
    public final String action;
    public final boolean flag;
    public final int kind;
    public Object result;

    public CommandCallback(String action, boolean flag, int kind) {
        this.action = action;
        this.flag = flag;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object value) {
        // Overwritten on each success; stays null until one arrives, and a failure leaves it
        // unchanged.
        result = value;
    }

    @Override
    public void onFailure(Throwable failure) {
        Log.w("CommandCallback", "Command " + action + " failed", failure);
    }
}
