/*
 * Tracks permission names that are still awaiting a result. onResult removes each answered name
 * and posts work to the main looper. It posts onComplete once the set is empty after status 1 or
 * 3, and it posts a DenyRequestRunnable straight away for status 2, even if other names are still
 * pending.
 */
package permission;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.tasks.DenyRequestRunnable;

import java.util.HashSet;

public abstract class PendingRequests {
    public final HashSet pendingPermissions = new HashSet(1);
    public final Looper looper = Looper.getMainLooper();

    /**
     * Returns true only when a runnable was posted. Status 1 or 3 with names still pending, or any
     * other status, returns false. The lock keeps the remove and the emptiness check atomic across
     * threads.
     */
    public final boolean onResult(int status, String permission) {
        synchronized (this) {
            this.pendingPermissions.remove(permission);
            if (status == 1) {
                if (this.pendingPermissions.isEmpty()) {
                    (new Handler(this.looper)).post(new CallbackRunnable(this, 0));
                    return true;
                }
            } else if (status == 2) {
                (new Handler(this.looper)).post(new DenyRequestRunnable(this, permission));
                return true;
            } else if (status == 3) {
                synchronized (this) {
                    Log.d("b", "Permission not found: " + permission);
                }

                if (this.pendingPermissions.isEmpty()) {
                    (new Handler(this.looper)).post(new CallbackRunnable(this, 1));
                    return true;
                }
            }

            return false;
        }
    }

    public abstract void onComplete();
}
