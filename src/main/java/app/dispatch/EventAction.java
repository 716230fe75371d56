/*
 * Immutable; carries only the event kind, fixed at construction.
 */
package app.dispatch;

/** An event sent to a host's listeners; kind tells the events apart. */
public final class EventAction {
    public final int kind;

    public EventAction(int kind) {
        this.kind = kind;
    }
}
