// The state of a check that was skipped.
package state;

/**
 * Has no fields, so every instance carries the same information.
 */
public final class SkippedState {
}
