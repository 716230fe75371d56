/*
 * A mutable pair of a presenter and the key task waiting for it.
 */
package app.session;

/** Handles a key for a presenter (a ListPresenter); pending is the key task waiting to run. */
public class KeyHandler {
    public Object presenter;
    public Object pending;
}
