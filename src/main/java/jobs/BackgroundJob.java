/*
 * Adds onCompletion, which registers the handler through invokeOnCompletion with invokeImmediately
 * set to true. If the job is already in the awaited state, the handler runs at once on the calling
 * thread. With onCancelling true it fires when cancellation starts, with false only on final
 * completion, and the returned handle unregisters it.
 */
package jobs;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.Job;

/** A coroutine Job with a completion hook in the form callers use. */
public interface BackgroundJob extends Job {
    default DisposableHandle onCompletion(boolean onCancelling, Function1<? super Throwable, Unit> handler) {
        return invokeOnCompletion(onCancelling, true, handler);
    }
}
