/*
 * Starts some work and returns a ListenableFuture for its completion.
 */
package app.tasks;

import com.google.common.util.concurrent.ListenableFuture;

/** Starts work and returns its future. */
public interface TaskRunner {
    ListenableFuture<?> run();
}
