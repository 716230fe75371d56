/*
 * get returns an untyped value that callers cast to what they expect.
 */
package app.inject;

/** A value provided later. */
public interface Deferred {
    Object get();
}
