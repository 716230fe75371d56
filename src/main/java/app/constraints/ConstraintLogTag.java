/*
 * A constant log tag in a class that cannot be instantiated.
 */
package app.constraints;

/** Log tag of the network constraint controller. */
public final class ConstraintLogTag {
    public static final String TAG = "NetworkConstraint";

    private ConstraintLogTag() {
    }
}
