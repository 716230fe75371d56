package future;

/** Library name: guava ListenableFuture. */
public interface ObservableFuture extends com.google.common.util.concurrent.ListenableFuture<Object> {
}
