/*
 * A FutureTask over an Object-returning Callable; running it stores the result or the exception
 * for get.
 */
package app.futures;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/** A running task's future. */
public final class TaskFuture extends FutureTask<Object> {
    public TaskFuture(Callable<Object> task) {
        super(task);
    }
}
