/*
 * Couples a changeable state with the fixed handler holder and listener that receive its updates.
 */
package app.state;

/** A state and the handler its updates are delivered on. */
public final class WrapperHolder {
    /**
     * The only field that is not final; assigning it does not call the listener by itself.
     */
    public Object state;
    public final Object handlerHolder;
    public final StateListener listener;

    /** Hears each new state. */
    public interface StateListener {
        void onState(Object state);
    }

    public WrapperHolder(Object state, Object handlerHolder, StateListener listener) {
        this.state = state;
        this.handlerHolder = handlerHolder;
        this.listener = listener;
    }
}
