package app.futures;

import com.google.common.util.concurrent.ListenableFuture;

/** A result that completes later. */
public interface PendingResult extends ListenableFuture<Object> {
}
