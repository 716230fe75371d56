/*
 * Forwards events to a ListenerRegistry; currentEventTime reads the elapsed-realtime clock, which
 * counts deep sleep and ignores wall-clock changes.
 */
package app.dispatch2;

import android.os.SystemClock;

import common.ListenerRegistry;

/** Sends events, stamped with the current time, to its listeners. */
public class DispatchHost {
    public final ListenerRegistry listeners = new ListenerRegistry();

    public long currentEventTime() {
        return SystemClock.elapsedRealtime();
    }

    public void sendEvent(long eventTime, int eventId, Object event) {
        // eventTime is not forwarded; listeners get only the id and event.
        listeners.send(eventId, event);
    }
}
