/*
 * A cancellation handler that cancels its future without interrupting a running task and returns
 * Unit. It does the same whatever the cause or kind.
 */
package concurrent;

import java.util.concurrent.Future;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Cancels the future when the continuation waiting for it is cancelled. */
public final class CancelFutureHandler implements Function1<Throwable, Unit> {
    public final int kind;
    public final Future<?> future;

    public CancelFutureHandler(int kind, Future<?> future) {
        this.kind = kind;
        this.future = future;
    }

    @Override
    public Unit invoke(Throwable cause) {
        // With false, a task already running keeps going; only one not yet started is stopped.
        future.cancel(false);
        return Unit.INSTANCE;
    }
}
