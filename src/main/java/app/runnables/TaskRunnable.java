/*
 * Adapts a BackgroundTask to Runnable by calling its source callable and discarding the returned
 * value.
 */
package app.runnables;

import app.async.BackgroundTask;

/** Runs a task's source with no observer (kind 2). */
public final class TaskRunnable implements Runnable {
    public final int kind;
    public final BackgroundTask task;

    public TaskRunnable(int kind, BackgroundTask task) {
        this.kind = kind;
        this.task = task;
    }

    @Override
    public void run() {
        try {
            task.source.call();
        } catch (Exception e) {
            // Runnable.run cannot declare checked exceptions, so any failure escapes wrapped, with
            // the original exception kept as the cause.
            throw new RuntimeException(e);
        }
    }
}
