/*
 * Wraps one Executor, fixed at construction, that work is handed to.
 */
package app.async;

import java.util.concurrent.Executor;

/** Where work runs. */
public class Dispatcher {
    public final Executor executor;

    public Dispatcher(Executor executor) {
        this.executor = executor;
    }
}
