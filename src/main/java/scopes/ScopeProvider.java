package scopes;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

/** Library name: androidx.lifecycle.lifecycleScope. */
public final class ScopeProvider {
    private ScopeProvider() {
    }

    public static OwnerScope scopeOf(LifecycleOwner owner) {
        return new OwnerScope(LifecycleOwnerKt.getLifecycleScope(owner));
    }
}
