/*
 * A callback handed a task handle after its work finishes.
 */
package app.tasks;

import app.futures.TaskHandle;

/** Receives a handle once its runner's future is done. */
public interface TaskCompleter {
    void complete(TaskHandle handle);
}
