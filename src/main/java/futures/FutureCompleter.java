/*
 * Offers two ways to complete: a value through set, or a Throwable through setException.
 */
package futures;

/** Completes a future with a value or a failure. */
public interface FutureCompleter {
    boolean set(Object value);

    boolean setException(Throwable failure);
}
