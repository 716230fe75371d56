/*
 * Stores the last type passed to updateNetworkType, overwriting the previous one with no history,
 * beside an executor fixed at construction.
 */
package app.util;

import java.util.concurrent.Executor;

/** Keeps the network type that connectivity changes report. */
public class NetworkTypeCallback {
    public final Executor executor;
    public int networkType;

    public NetworkTypeCallback(Executor executor) {
        this.executor = executor;
    }

    public void updateNetworkType(int type) {
        networkType = type;
    }
}
