/*
 * Mirrors the future's outcome in a volatile field, so readers can see it without calling get.
 */
package app.futures;

import com.google.common.util.concurrent.AbstractFuture;

/** A result whose state (value, or a CancelledState once cancelled) is readable as value. */
public abstract class FutureHolder extends AbstractFuture<Object> {
    public volatile Object value;

    @Override
    public boolean set(Object result) {
        value = result;
        return super.set(result);
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        boolean cancelled = super.cancel(mayInterruptIfRunning);
        // Only a successful cancel replaces value, so a future that already completed keeps its
        // result.
        if (cancelled) {
            value = new CancelledState();
        }
        return cancelled;
    }
}
