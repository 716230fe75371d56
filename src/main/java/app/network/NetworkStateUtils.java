/*
 * Turns platform connectivity data into NetworkState values, passing connected, validated,
 * metered, not roaming and blocked in that order.
 */
package app.network;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

import app.constraints.NetworkState;

/** Builds NetworkState snapshots from capabilities or from the ConnectivityManager. */
public final class NetworkStateUtils {
    public static final String TAG = "NetworkStateTracker";

    private NetworkStateUtils() {
    }

    public static NetworkState fromCapabilities(NetworkCapabilities caps, boolean blocked) {
        return new NetworkState(caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET),
                caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED),
                !caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED),
                caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING), blocked);
    }

    public static NetworkState fromConnectivityManager(ConnectivityManager cm, boolean blocked) {
        NetworkInfo info = cm.getActiveNetworkInfo();
        NetworkCapabilities caps = cm.getNetworkCapabilities(cm.getActiveNetwork());
        // A null capabilities result, e.g. with no active network, counts as not validated.
        boolean validated = caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        // A null NetworkInfo makes both connected and not roaming false.
        return new NetworkState(info != null && info.isConnected(), validated, cm.isActiveNetworkMetered(),
                info != null && !info.isRoaming(), blocked);
    }
}
