/*
 * A singleton executor whose execute blocks the caller until the task finishes and lets its
 * exceptions propagate.
 */
package app.futures;

import java.util.concurrent.Executor;

/** Runs each task at once on the calling thread. */
public enum SameThreadExecutor implements Executor {
    INSTANCE;

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
