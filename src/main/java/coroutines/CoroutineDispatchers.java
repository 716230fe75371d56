package coroutines;

import dispatchers.MainDispatcherHolder;
import kotlinx.coroutines.Dispatchers;
import scheduling.CoroutineDispatcher;

/** Library name: kotlinx.coroutines.Dispatchers. */
public final class CoroutineDispatchers {
    public static final CoroutineDispatcher DEFAULT = new CoroutineDispatcher(Dispatchers.getDefault());
    public static final MainDispatcherHolder mainDispatcher = new MainDispatcherHolder();

    private CoroutineDispatchers() {
    }
}
