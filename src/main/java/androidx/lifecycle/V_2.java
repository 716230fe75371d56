package androidx.lifecycle;

/** Library name: ViewModelStore, held. */
public final class V_2 {
    public final ViewModelStore store;

    public V_2(ViewModelStore store) {
        this.store = store;
    }
}
