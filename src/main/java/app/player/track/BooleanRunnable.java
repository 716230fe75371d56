/*
 * Captures a MultiNetworkCallback and a flag at creation; run casts the callback's target to
 * ConstraintCallback and invokes it with that flag, so the target must be a ConstraintCallback or
 * the cast throws.
 */
package app.player.track;

import app.callbacks.ConstraintCallback;
import app.listeners.MultiNetworkCallback;

/** Hands a connected/disconnected flag to the callback's target on the main thread (kind 3). */
public final class BooleanRunnable implements Runnable {
    public final MultiNetworkCallback callback;
    public final boolean connected;

    public BooleanRunnable(MultiNetworkCallback callback, boolean connected) {
        this.callback = callback;
        this.connected = connected;
    }

    @Override
    public void run() {
        ((ConstraintCallback) callback.target).invoke(connected);
    }
}
