/*
 * Adds the Serializable marker to PlainMemoizer and passes the delegate through; get behaves the
 * same.
 */
package supplier;

import java.io.Serializable;

/** The memoizing supplier for a serializable delegate: it stays serializable. */
public final class SerializableMemoizer extends PlainMemoizer implements Serializable {
    public SerializableMemoizer(ValueSupplier delegate) {
        super(delegate);
    }
}
