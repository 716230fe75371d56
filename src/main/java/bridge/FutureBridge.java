/*
 * Relays a deferred job's outcome to a future completer when onDone is called.
 */
package bridge;

import futures.FutureCompleter;
import jobs.BackgroundJob;
import jobs.DeferredJob;

/** Completes a future with a deferred job's outcome (deferred is a DeferredJob). */
public final class FutureBridge {
    public final int kind;
    public final FutureCompleter completer;
    public final BackgroundJob deferred;

    public FutureBridge(int kind, FutureCompleter completer, BackgroundJob deferred) {
        this.kind = kind;
        this.completer = completer;
        this.deferred = deferred;
    }

    public void onDone(Throwable cause) {
        if (cause == null) {
            // A null cause means success; the cast requires deferred to be a DeferredJob and reads
            // its completed value.
            completer.set(((DeferredJob) deferred).getCompleted());
        } else {
            // Any non-null cause fails the future with that same throwable.
            completer.setException(cause);
        }
    }
}
