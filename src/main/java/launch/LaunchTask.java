/*
 * Runs one of two steps, chosen by kind. Kind 2 expects first to be an ActivityBridge and stores
 * second as its currentToken. Every other kind expects first to be the Application and second the
 * ActivityBridge, and unregisters it as lifecycle callbacks. Passing the wrong types throws
 * ClassCastException when the task runs.
 */
package launch;

import android.app.Application;

import compat.ActivityBridge;

/** Steps around an activity relaunch: kind 2 records the token, kind 3 unregisters the callbacks. */
public final class LaunchTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public LaunchTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        // Any kind other than 2, not only 3, takes the unregister branch.
        if (kind == 2) {
            ((ActivityBridge) first).currentToken = second;
        } else {
            ((Application) first).unregisterActivityLifecycleCallbacks((ActivityBridge) second);
        }
    }
}
