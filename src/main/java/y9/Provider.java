/*
 * Single-method supplier whose Object result callers cast as needed.
 */
package y9;

/** Provides a value. */
public interface Provider {
    Object get();
}
