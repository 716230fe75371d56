/*
 * A single released flag, false until something sets it.
 */
package app.session;

/** A state that may be released before its listener hears of it. */
public final class PendingState {
    public boolean released;
}
