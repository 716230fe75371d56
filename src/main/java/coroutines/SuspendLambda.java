/*
 * Passes arity and completion unchanged to the Kotlin runtime's suspend-lambda base, which
 * supplies all continuation handling.
 */
package coroutines;

import kotlin.coroutines.Continuation;

/** Library name: kotlin's SuspendLambda, the base of a compiled suspend lambda (arity, completion). */
public abstract class SuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda {
    @SuppressWarnings("unchecked")
    public SuspendLambda(int arity, Continuation completion) {
        super(arity, completion);
    }
}
