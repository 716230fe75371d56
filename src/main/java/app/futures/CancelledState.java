package app.futures;

/** The state of a cancelled FutureHolder. */
public final class CancelledState {
}
