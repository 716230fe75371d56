/*
 * Each implementation decides whether a second call to cancel has any effect.
 */
package operations;

/** An operation that can be cancelled. */
public interface CancellableOperation {
    void cancel();
}
