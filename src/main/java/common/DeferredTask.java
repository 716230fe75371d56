/*
 * Runnable that casts target to IntConsumer and passes it value when run. A target of any other
 * type throws ClassCastException at run time. kind is stored but does not change what run does.
 */
package common;

import java.util.function.IntConsumer;

/** Hands an int value to its target, an IntConsumer, when run; kind tells the uses apart. */
public final class DeferredTask implements Runnable {
    public final Object target;
    public final int value;
    public final int kind;

    public DeferredTask(Object target, int value, int kind) {
        this.target = target;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((IntConsumer) target).accept(value);
    }
}
