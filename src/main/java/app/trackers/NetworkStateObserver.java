/*
 * Holds one mutable int network state as a public field.
 */
package app.trackers;

/** The current network state its listeners hear about. */
public final class NetworkStateObserver {
    public int currentState;
}
