// The presenter's dependency holder: BrowserPresenter's constructor checks that INSTANCE provides one.
package id;

public final class DependencyHolder {
    /**
     * INSTANCE is built eagerly when the class loads: a new ProvidedValue is wrapped in z3.k0_2
     * and stored as v.
     */
    public static final DependencyHolder INSTANCE = new DependencyHolder(new z3.k0_2(new ha.ProvidedValue()));
    public final Object v;

    public DependencyHolder(Object v) {
        this.v = v;
    }
}
