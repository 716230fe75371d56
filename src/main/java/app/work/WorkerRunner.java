/*
 * Runs one WorkSpec by calling its work. The executors and the spec are read out of the params
 * once, at construction.
 */
package app.work;

import app.binding.WorkerRunnerParams;
import app.model.WorkSpec;

/** Runs one work spec. */
public final class WorkerRunner {
    public final WorkerRunnerParams params;
    public final WorkProcessor.Executors executor;
    public final WorkSpec spec;

    public WorkerRunner(WorkerRunnerParams params) {
        this.params = params;
        this.executor = params.taskExecutor;
        this.spec = params.spec;
    }

    /** Runs the spec's work; true asks to run it again. */
    public boolean run() throws Exception {
        // Exceptions from the work propagate to the caller, such as RunWorkBlock.call.
        return spec.work.call();
    }
}
