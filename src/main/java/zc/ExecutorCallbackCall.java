package zc;

import java.util.concurrent.Executor;

/** Library name: retrofit2's ExecutorCallbackCall, a call whose callbacks run on callbackExecutor. */
public final class ExecutorCallbackCall implements z_2 {
    public final Executor callbackExecutor;
    public final z_2 delegate;

    public ExecutorCallbackCall(Executor callbackExecutor, z_2 delegate) {
        this.callbackExecutor = callbackExecutor;
        this.delegate = delegate;
    }
}
