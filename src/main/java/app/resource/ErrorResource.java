/*
 * A failure result that keeps the Throwable that caused it.
 */
package app.resource;

/** A failed outcome and its cause. */
public final class ErrorResource implements Resource {
    public final Throwable error;

    public ErrorResource(Throwable error) {
        this.error = error;
    }
}
