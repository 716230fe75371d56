/*
 * Holds one mutable expired flag, false until something sets it.
 */
package session;

/** A session's state: expired once it has been idle too long. */
public class SessionState {
    public boolean expired;
}
