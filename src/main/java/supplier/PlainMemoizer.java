/*
 * Caches the first result of its delegate behind a synchronized get.
 */
package supplier;

/** Library name: guava's memoizing supplier: asks the delegate once, then keeps the value. */
public class PlainMemoizer implements ValueSupplier {
    public final ValueSupplier delegate;
    private boolean done;
    private Object value;

    public PlainMemoizer(ValueSupplier delegate) {
        this.delegate = delegate;
    }

    @Override
    public synchronized Object get() {
        // The done flag, not a null check, marks the cache, so a null result is kept too; if the
        // delegate throws, done stays false and the next call retries.
        if (!done) {
            value = delegate.get();
            done = true;
        }
        return value;
    }
}
