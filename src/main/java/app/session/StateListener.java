/*
 * A callback told when a pending state becomes ready.
 */
package app.session;

/** Hears that a pending state is ready. */
public interface StateListener {
    void onStateReady(PendingState state);
}
