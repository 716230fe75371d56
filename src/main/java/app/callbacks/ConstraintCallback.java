/*
 * One callback taking the state as a plain Object.
 */
package app.callbacks;

/** Receives a constraint state (ConstraintEvent when met, ConstraintStatus when not). */
public interface ConstraintCallback {
    void invoke(Object state);
}
