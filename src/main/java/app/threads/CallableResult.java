/*
 * A mutable outcome slot; the setters do not clear each other, so result and exception can both be
 * set.
 */
package app.threads;

/** A callable's outcome: its result or the exception it threw. */
public final class CallableResult {
    public Object result;
    public Exception exception;

    public void setResult(Object result) {
        this.result = result;
    }

    public void setException(Exception exception) {
        this.exception = exception;
    }
}
