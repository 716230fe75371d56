/*
 * Lets an implementation write emit against za.Continuation. The standard emit wraps the caller's
 * continuation in one that forwards its context and its result, then calls the za form.
 */
package vb;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.flow.FlowCollector;

/** Library name: kotlinx.coroutines.flow.FlowCollector, whose emit takes za.Continuation here. */
public interface ContinuationFlowCollector extends FlowCollector<Object> {
    Object emit(Object value, za.Continuation<Object> continuation);

    @Override
    default Object emit(Object value, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        return emit(value, new za.Continuation<Object>() {
            @Override
            public CoroutineContext getContext() {
                return continuation.getContext();
            }

            @Override
            public void resumeWith(Object result) {
                // Results pass through unchanged, so a value or a failure resumes the original
                // caller.
                continuation.resumeWith(result);
            }
        });
    }
}
