/*
 * Meant to run once the future is done. It reads the value with Futures.getDone and hands it to
 * resumeWith, so the suspended caller continues with that value.
 */
package listener;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import com.google.common.util.concurrent.Futures;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

/** Resumes the continuation with the done future's value, or with its failure. */
public final class ResumeOnDone implements Runnable {
    public final Future<?> future;
    public final Continuation<Object> continuation;
    public final int kind;

    public ResumeOnDone(Future<?> future, Continuation<Object> continuation, int kind) {
        this.future = future;
        this.continuation = continuation;
        this.kind = kind;
    }

    @Override
    public void run() {
        Object result;
        try {
            // Futures.getDone throws IllegalStateException if the future is not done, and
            // CancellationException if it was cancelled. Both are RuntimeExceptions, so the
            // continuation resumes with them as failures.
            result = Futures.getDone(future);
        } catch (ExecutionException e) {
            // The ExecutionException wrapper is dropped so the caller sees the future's own
            // exception; with no cause, the wrapper itself is used.
            result = ResultKt.createFailure(e.getCause() != null ? e.getCause() : e);
        } catch (RuntimeException e) {
            result = ResultKt.createFailure(e);
        }
        // A failure value from createFailure makes the resumed code throw that exception at its
        // suspension point.
        continuation.resumeWith(result);
    }
}
