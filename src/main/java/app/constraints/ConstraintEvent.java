/*
 * A private constructor makes INSTANCE the sole value, comparable by identity.
 */
package app.constraints;

/** The "constraints met" state. */
public final class ConstraintEvent {
    public static final ConstraintEvent INSTANCE = new ConstraintEvent();

    private ConstraintEvent() {
    }
}
