/*
 * Immutable holder for one Guava ListenableFuture of any result type.
 */
package app.pending;

import com.google.common.util.concurrent.ListenableFuture;

/** Holds a running work's future. */
public final class FutureHolder {
    public final ListenableFuture<?> future;

    public FutureHolder(ListenableFuture<?> future) {
        this.future = future;
    }
}
