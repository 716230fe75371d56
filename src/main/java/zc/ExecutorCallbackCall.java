/*
 * Holds the executor and the wrapped Call as public final fields; since Call declares nothing, it
 * adds no behaviour.
 */
package zc;

import java.util.concurrent.Executor;

/** Library name: retrofit2's ExecutorCallbackCall, a call whose callbacks run on callbackExecutor. */
public final class ExecutorCallbackCall implements Call {
    public final Executor callbackExecutor;
    public final Call delegate;

    public ExecutorCallbackCall(Executor callbackExecutor, Call delegate) {
        this.callbackExecutor = callbackExecutor;
        this.delegate = delegate;
    }
}
