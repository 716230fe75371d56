/*
 * Pairs a Handler with a Dispatcher, plus a mutable released flag that starts false.
 */
package playback;

import android.os.Handler;

import dispatch.Dispatcher;

public final class EventContext {
    public final Dispatcher listener;
    public final Handler handler;
    public boolean released;

    public EventContext(Handler handler, Dispatcher listener) {
        this.handler = handler;
        this.listener = listener;
    }
}
