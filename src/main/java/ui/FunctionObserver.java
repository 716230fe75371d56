/*
 * Adapts a Kotlin function to the lifecycle Observer: every value passed to onChanged goes to the
 * function, and the function's result is dropped.
 */
package ui;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

/** An Observer that hands each value to its function. */
public final class FunctionObserver implements Observer<Object> {
    @SuppressWarnings("rawtypes")
    public final Function1 function;

    @SuppressWarnings("rawtypes")
    public FunctionObserver(Function1 function) {
        this.function = function;
    }

    /**
     * The raw Function1 accepts any value, so nothing checks the value's type at this call.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onChanged(Object value) {
        function.invoke(value);
    }
}
