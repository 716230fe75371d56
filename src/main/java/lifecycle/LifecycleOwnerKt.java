package lifecycle;

import androidx.lifecycle.LifecycleOwner;

/** Library name: androidx.lifecycle.LifecycleOwnerKt. */
public final class LifecycleOwnerKt {
    private LifecycleOwnerKt() {
    }

    public static LifecycleCoroutineScope getLifecycleScope(LifecycleOwner owner) {
        return new LifecycleCoroutineScope(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(owner));
    }
}
