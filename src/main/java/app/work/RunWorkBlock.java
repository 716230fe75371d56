/*
 * A Callable that runs its WorkerRunner and returns the runner's Boolean result. Exceptions from
 * the runner propagate out of call. completion and kind are only stored.
 */
package app.work;

import java.util.concurrent.Callable;

/** Runs a worker runner; kind tells the uses apart. */
public final class RunWorkBlock implements Callable<Boolean> {
    public final WorkerRunner runner;
    public final Object completion;
    public final int kind;

    public RunWorkBlock(WorkerRunner runner, Object completion, int kind) {
        this.runner = runner;
        this.completion = completion;
        this.kind = kind;
    }

    @Override
    public Boolean call() throws Exception {
        return runner.run();
    }
}
