package lifecycle;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;

/** Library name: androidx.lifecycle.LifecycleCoroutineScope (the owner's scope, same context). */
public final class LifecycleCoroutineScope implements CoroutineScope {
    public final androidx.lifecycle.LifecycleCoroutineScope scope;

    public LifecycleCoroutineScope(androidx.lifecycle.LifecycleCoroutineScope scope) {
        this.scope = scope;
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return scope.getCoroutineContext();
    }
}
