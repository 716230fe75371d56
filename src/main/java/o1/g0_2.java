package o1;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

/** Library name: androidx.lifecycle.LifecycleOwnerKt. */
public final class g0_2 {
    private g0_2() {
    }

    /** lifecycleScope */
    public static LifecycleCoroutineScope d(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }
}
