package app.futures;

/** What WorkerTask's default arm hands to its TaskCompleter. */
public interface TaskHandle {
}
