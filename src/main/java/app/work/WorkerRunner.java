package app.work;

import app.binding.ItemBinding;
import app.model.WorkSpec;

/** Runs one work spec. */
public final class WorkerRunner {
    public final ItemBinding binding;
    public final WorkProcessor.Executors executor;
    public final WorkSpec spec;

    public WorkerRunner(ItemBinding binding) {
        this.binding = binding;
        this.executor = binding.taskExecutor;
        this.spec = binding.spec;
    }

    /** Runs the spec's work; true asks to run it again. */
    public boolean run() throws Exception {
        return spec.work.call();
    }
}
