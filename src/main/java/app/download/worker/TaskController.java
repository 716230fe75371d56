/*
 * Holds one StartableTask in a public mutable field; no method here acts on it.
 */
package app.download.worker;

/** Controls a startable task. */
public class TaskController {
    public StartableTask task;
}
