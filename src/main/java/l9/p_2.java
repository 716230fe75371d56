package l9;

import com.google.common.util.concurrent.ForwardingListenableFuture;
import com.google.common.util.concurrent.ListenableFuture;

/** Library name: guava ListenableFuture (the player screen's controller connection). */
public final class p_2<V> extends ForwardingListenableFuture.SimpleForwardingListenableFuture<V> {
    public p_2(ListenableFuture<V> future) {
        super(future);
    }
}
