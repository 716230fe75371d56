package dispatchers;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

/** Library name: Dispatchers.Main, handing work to the real main dispatcher. */
public class MainDispatcherHolder extends MainCoroutineDispatcher {
    /** Dispatchers.Main, as ActionClickListener reads it. */
    public static final MainDispatcherHolder dispatcher = new MainDispatcherHolder();

    @Override
    public MainCoroutineDispatcher getImmediate() {
        return Dispatchers.getMain().getImmediate();
    }

    @Override
    public boolean isDispatchNeeded(CoroutineContext context) {
        return Dispatchers.getMain().isDispatchNeeded(context);
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        Dispatchers.getMain().dispatch(context, block);
    }
}
