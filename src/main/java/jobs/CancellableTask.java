/*
 * cancel takes java.util.concurrent.CancellationException, the same class that coroutine
 * cancellation uses on the JVM.
 */
package jobs;

import java.util.concurrent.CancellationException;

/** A task that can be cancelled with an optional cause. */
public interface CancellableTask {
    void cancel(CancellationException cause);
}
