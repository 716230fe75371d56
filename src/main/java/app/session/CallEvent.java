/*
 * A mutable call event whose type is its only data.
 */
package app.session;

/** An event of a call. */
public class CallEvent {
    public int type;
}
