/*
 * A Runnable that, when run, hands its stored state to the holder's listener on whatever thread
 * runs it.
 */
package app.util;

import app.state.WrapperHolder;

/** Kind 1: delivers a new state to the holder's listener on the holder's handler. */
public final class HandlerTask implements Runnable {
    public final WrapperHolder holder;
    public final Object state;
    public final int kind;

    public HandlerTask(WrapperHolder holder, Object state, int kind) {
        this.holder = holder;
        this.state = state;
        this.kind = kind;
    }

    @Override
    public void run() {
        // kind is not consulted; every run calls onState with the same stored state.
        holder.listener.onState(state);
    }
}
