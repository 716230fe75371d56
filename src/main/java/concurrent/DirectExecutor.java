package concurrent;

import java.util.concurrent.Executor;

/** Library name: guava's directExecutor(): runs each task on the calling thread. */
public enum DirectExecutor implements Executor {
    INSTANCE;

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
