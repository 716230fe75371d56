/*
 * Completes a Guava AbstractFuture while mirroring each outcome in the volatile state field.
 */
package app.futures;

import com.google.common.util.concurrent.AbstractFuture;

/** A result completed by its owner; state holds the value, the failure or a Cancelled. */
public abstract class SettableResult extends AbstractFuture<Object> implements PendingResult {
    public volatile Object state;

    public boolean complete(Object value) {
        // state is written first, so it holds the value even when set returns false because the
        // future was already done.
        state = value;
        return set(value);
    }

    public boolean completeWith(Object value) {
        return complete(value);
    }

    public boolean fail(Throwable failure) {
        state = failure;
        return setException(failure);
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        boolean cancelled = super.cancel(mayInterruptIfRunning);
        if (cancelled) {
            // Records whether interruption was requested, e.g. cancel(true) stores a Cancelled
            // with interrupted true.
            state = new Cancelled(mayInterruptIfRunning);
        }
        return cancelled;
    }
}
