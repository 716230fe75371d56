package core;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

/** Library name: kotlin's lazy { } (synchronized). */
public final class SyncLazy implements LazyValue {
    private final Lazy<Object> lazy;

    @SuppressWarnings("unchecked")
    public SyncLazy(Function0 initializer) {
        lazy = LazyKt.lazy(initializer);
    }

    @Override
    public Object getValue() {
        return lazy.getValue();
    }
}
