/*
 * A mutable record of a pending call, known only by its id.
 */
package app.session;

/** A call waiting for its events. */
public class PendingCall {
    public int id;
}
