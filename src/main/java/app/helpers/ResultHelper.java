/*
 * handleNetworkChange runs the helper's action synchronously on the calling thread; a null helper
 * throws NullPointerException.
 */
package app.helpers;

/** Runs its action on each network change reported to it. */
public final class ResultHelper {
    public final Runnable action;

    public ResultHelper(Runnable action) {
        this.action = action;
    }

    public static void handleNetworkChange(ResultHelper helper) {
        helper.action.run();
    }
}
