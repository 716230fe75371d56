/*
 * Adapts a completion callback to FutureBridge: invoke passes the cause, null included, to the
 * target's onDone and returns Unit. Whatever kind holds, target must be a FutureBridge, or the
 * cast throws ClassCastException.
 */
package jobs;

import bridge.FutureBridge;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** A completion handler that hands the cause on to its target (kind 1: a FutureBridge). */
public final class CompletionHandlerAdapter implements Function1<Throwable, Unit> {
    public final int kind;
    public final Object target;

    public CompletionHandlerAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Unit invoke(Throwable cause) {
        ((FutureBridge) target).onDone(cause);
        return Unit.INSTANCE;
    }
}
