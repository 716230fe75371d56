/*
 * Three constants: NONE is ordinal 0, SUCCESS 1, FAILURE 2.
 */
package status;

/** A result's status. */
public enum ResultStatus {
    NONE, SUCCESS, FAILURE
}
