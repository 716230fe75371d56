/*
 * Immutable snapshot; the constructor takes the five flags in field order. isNotRoaming is phrased
 * negatively, so a roaming network passes false there while the other flags read positively.
 */
package app.constraints;

/** A snapshot of the active network. */
public final class NetworkState {
    public final boolean isConnected;
    public final boolean isValidated;
    public final boolean isMetered;
    public final boolean isNotRoaming;
    public final boolean isBlocked;

    public NetworkState(boolean isConnected, boolean isValidated, boolean isMetered, boolean isNotRoaming, boolean isBlocked) {
        this.isConnected = isConnected;
        this.isValidated = isValidated;
        this.isMetered = isMetered;
        this.isNotRoaming = isNotRoaming;
        this.isBlocked = isBlocked;
    }
}
