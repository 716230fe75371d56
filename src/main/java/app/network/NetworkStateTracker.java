/*
 * Holds a ConnectivityManager with a stored state and blocked flag; readState builds a fresh
 * snapshot, while setState only stores one.
 */
package app.network;

import android.net.ConnectivityManager;

import app.constraints.NetworkState;

/** Holds the last NetworkState of the active network and its blocked flag. */
public final class NetworkStateTracker {
    public final ConnectivityManager connectivityManager;
    public final Object lock = new Object();
    public Object state;
    public boolean blocked;

    public NetworkStateTracker(ConnectivityManager connectivityManager) {
        this.connectivityManager = connectivityManager;
    }

    public NetworkState readState() {
        // The stored state is not read here; the snapshot reflects the manager now plus the
        // current blocked flag.
        return NetworkStateUtils.fromConnectivityManager(connectivityManager, blocked);
    }

    public void setState(NetworkState state) {
        this.state = state;
    }
}
