/*
 * Wraps one value. getOrThrow rethrows when that value is a failure built by kotlin's Result
 * helpers, and otherwise returns it unchanged.
 */
package base;

import kotlin.ResultKt;

/** Library name: kotlin.Result as Java holds it: a value, or a failure from kotlin.ResultKt.createFailure. */
public final class Result {
    public final Object value;

    public Result(Object value) {
        this.value = value;
    }

    /** The value, or the failure's exception thrown. */
    public Object getOrThrow() {
        ResultKt.throwOnFailure(value);
        return value;
    }
}
