// Runs on the main looper when a pending permission is denied.
package app.tasks;

import android.util.Log;

import permission.PendingRequests;

/**
 * Running it only writes one debug log line under tag b naming the denied permission; it changes
 * no request state.
 */
public final class DenyRequestRunnable implements Runnable {
    public final PendingRequests owner;
    public final String permission;

    public DenyRequestRunnable(PendingRequests owner, String permission) {
        this.owner = owner;
        this.permission = permission;
    }

    @Override
    public void run() {
        Log.d("b", "Permission denied: " + permission);
    }
}
