/*
 * Wraps an Object that call casts to Callable and invokes, returning its result and passing its
 * exceptions on; a non-Callable target throws ClassCastException there.
 */
package app.adapters;

import java.util.concurrent.Callable;

/** Calls its target, a Callable; kind tells the uses apart. */
public final class CallableAdapter implements Callable<Object> {
    public final int kind;
    public final Object target;

    public CallableAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object call() throws Exception {
        return ((Callable<?>) target).call();
    }
}
