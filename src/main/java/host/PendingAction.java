/*
 * The action is a mutable field, null until set; nothing here runs it.
 */
package host;

/** An action waiting to run once. */
public class PendingAction {
    public Runnable action;
}
