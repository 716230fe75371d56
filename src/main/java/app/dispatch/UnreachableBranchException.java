/*
 * Extends Kotlin's exception for a when with no matching branch; both constructors only forward to
 * the superclass, the second passing just its message.
 */
package app.dispatch;

/** Library name: kotlin.NoWhenBranchMatchedException. */
public class UnreachableBranchException extends kotlin.NoWhenBranchMatchedException {
    public UnreachableBranchException() {
    }

    /** kind is the R8-merged exception's selector; only the message is kept. */
    public UnreachableBranchException(String message, int kind) {
        super(message);
    }
}
