/*
 * Single no-argument callback; implementers decide what a cancellation does.
 */
package cancellation;

/** Hears a cancellation. */
public interface CancelListener {
    void onCancel();
}
