/*
 * Untyped on both ends: adapt takes and returns Object.
 */
package zc;

/** Adapts a call to the type an API method returns. */
public interface CallAdapter {
    Object adapt(Object call);
}
