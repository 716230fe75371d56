package concurrent;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/** Library name: guava Futures.getDone. */
public final class FutureValues {
    private FutureValues() {
    }

    public static Object getDone(Future<?> future) throws ExecutionException {
        return com.google.common.util.concurrent.Futures.getDone(future);
    }
}
