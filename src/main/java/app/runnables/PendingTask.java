package app.runnables;

/** Work waiting to run. */
public interface PendingTask extends Runnable {
}
