/*
 * Wraps a single-thread ExecutorService, so submitted tasks run in submission order, never
 * overlap, and all run on one thread carrying the given name.
 */
package app.executors;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.threading.Scheduler;

/** Runs tasks one at a time on its own thread. */
public class BaseExecutor implements Scheduler {
    private final ExecutorService service;

    public BaseExecutor(String name) {
        service = Executors.newSingleThreadExecutor(task -> new Thread(task, name));
    }

    @Override
    public void execute(Runnable task) {
        service.execute(task);
    }
}
