package scopes;

import androidx.lifecycle.LifecycleCoroutineScope;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;

/** Library name: a lifecycle owner's LifecycleCoroutineScope (its jobs end when the owner is destroyed). */
public final class OwnerScope implements CoroutineScope {
    public final LifecycleCoroutineScope scope;

    public OwnerScope(LifecycleCoroutineScope scope) {
        this.scope = scope;
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return scope.getCoroutineContext();
    }
}
