package androidx.lifecycle;

/** Library name: ViewModelProvider.Factory, held. */
public final class T_2 {
    public final ViewModelProvider.Factory factory;

    public T_2(ViewModelProvider.Factory factory) {
        this.factory = factory;
    }
}
