/*
 * Immutable; the reason code is fixed at construction and never changes.
 */
package app.constraints;

/** The "constraints not met" state with its reason code. */
public final class ConstraintStatus {
    public final int reason;

    public ConstraintStatus(int reason) {
        this.reason = reason;
    }
}
