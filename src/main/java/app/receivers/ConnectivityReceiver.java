/*
 * A broadcast receiver that does no work on the calling thread: each broadcast posts a
 * DispatchRunnable of kind 18, carrying this receiver and the context, to its owner's executor.
 */
package app.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.fetch2.DispatchRunnable;
import app.util.NetworkTypeCallback;

/** Kind 7: on a connectivity change, its owner (a NetworkTypeCallback) works out the network type. */
public final class ConnectivityReceiver extends BroadcastReceiver {
    public final int kind;
    public final Object owner;

    /**
     * owner must be a NetworkTypeCallback, or onReceive fails with a ClassCastException.
     */
    public ConnectivityReceiver(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ((NetworkTypeCallback) owner).executor.execute(new DispatchRunnable(18, this, context));
    }
}
