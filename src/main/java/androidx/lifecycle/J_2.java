package androidx.lifecycle;

/** Library name: androidx.lifecycle.LifecycleOwnerKt. */
public final class J_2 {
    private J_2() {
    }

    /** lifecycleScope */
    public static LifecycleCoroutineScope f(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }
}
