/*
 * Run after its future completes, it reads the result without blocking and calls exactly one of
 * the callback's two methods.
 */
package app.futures;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/** When its future is done, hands the value or the failure to the callback; kind tells the uses apart. */
public final class CallbackListener implements Runnable {
    public final int kind;
    public final Future<?> future;
    public final FutureCallback<Object> callback;

    public CallbackListener(int kind, Future<?> future, FutureCallback<Object> callback) {
        this.kind = kind;
        this.future = future;
        this.callback = callback;
    }

    @Override
    public void run() {
        Object value;
        try {
            // getDone throws CancellationException for a cancelled future and
            // IllegalStateException for an unfinished one; both reach onFailure below.
            value = Futures.getDone(future);
        } catch (ExecutionException e) {
            // Unwrapping hands the callback the task's own exception instead of the wrapper.
            callback.onFailure(e.getCause());
            return;
        } catch (RuntimeException | Error e) {
            callback.onFailure(e);
            return;
        }
        callback.onSuccess(value);
    }
}
