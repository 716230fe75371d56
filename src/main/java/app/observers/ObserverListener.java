/*
 * One method, taking the new network state as a plain int.
 */
package app.observers;

/** Hears a network state change. */
public interface ObserverListener {
    void onStateChanged(int state);
}
