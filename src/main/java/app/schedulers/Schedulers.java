/*
 * Lazily created, process-wide schedulers. Each accessor synchronizes on the class, so concurrent
 * first calls still create a single instance.
 */
package app.schedulers;

import android.os.Handler;
import android.os.Looper;

import app.executors.WorkerExecutor;
import app.threading.Scheduler;

/** The shared schedulers: the main thread, the disk worker and the network worker (made on first use). */
public final class Schedulers {
    /**
     * Public and without an accessor here, so it stays null until something assigns it.
     */
    public static WorkerExecutor networkExecutor;
    private static WorkerExecutor disk;
    private static Scheduler main;

    public static synchronized Scheduler mainExecutor() {
        if (main == null) {
            Handler handler = new Handler(Looper.getMainLooper());
            // The method reference makes the Scheduler post each task to the main looper's queue.
            main = handler::post;
        }
        return main;
    }

    public static synchronized WorkerExecutor diskExecutor() {
        if (disk == null) {
            disk = new WorkerExecutor(2);
        }
        return disk;
    }
}
