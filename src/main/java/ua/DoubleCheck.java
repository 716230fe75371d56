/*
 * Caches the first result of a Supplier; get is synchronized, so concurrent first calls never both
 * run the factory.
 */
package ua;

import java.util.function.Supplier;

/** Library name: a provider that makes its value once, on the first get (Dagger's DoubleCheck). */
public final class DoubleCheck {
    private final Supplier<?> factory;
    private Object value;

    public DoubleCheck(Supplier<?> factory) {
        this.factory = factory;
    }

    public synchronized Object get() {
        // A null result counts as not yet made, so the factory runs again on the next get.
        if (value == null) {
            value = factory.get();
        }
        return value;
    }
}
