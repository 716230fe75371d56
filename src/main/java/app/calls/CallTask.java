/*
 * A single mutable field holding the call, null until set.
 */
package app.calls;

/** A task delivering the outcome of a call (an app.http.HttpCall). */
public class CallTask {
    public Object call;
}
