/*
 * Names its thread worker- plus kind, e.g. kind 2 gives worker-2.
 */
package app.executors;

/** A worker thread: kind 0 filters suggestions, 1 asks the network, 2 reads the disk. */
public final class WorkerExecutor extends BaseExecutor {
    public WorkerExecutor(int kind) {
        super("worker-" + kind);
    }
}
