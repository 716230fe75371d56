/*
 * Builds a cancellable continuation and calls initCancellability right after construction.
 */
package suspension;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CancellableContinuationImpl;

/** Library name: kotlinx.coroutines.CancellableContinuationImpl (resumeMode 1 = cancellable). */
public final class SuspendContinuation extends CancellableContinuationImpl<Object> {
    public SuspendContinuation(int resumeMode, Continuation<Object> delegate) {
        // The arguments are reordered into the library's (delegate, resumeMode) order.
        super(delegate, resumeMode);
        initCancellability();
    }
}
