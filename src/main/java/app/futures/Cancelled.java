/*
 * Records whether cancel asked to interrupt; SettableResult stores one on a successful cancel.
 */
package app.futures;

/** The state of a result that was cancelled. */
public final class Cancelled {
    public final boolean interrupted;

    public Cancelled(boolean interrupted) {
        this.interrupted = interrupted;
    }
}
