/*
 * Sends each event to every listener in the order they were added, until release(). After release,
 * send does nothing and the list is empty.
 */
package common;

import java.util.concurrent.CopyOnWriteArrayList;

/** Listeners that receive (event id, event); release() drops them all. */
public class ListenerRegistry {
    /** Receives one event. */
    public interface Listener {
        void onEvent(int eventId, Object event);
    }

    /**
     * Copy-on-write lets a listener add or remove listeners during send; that loop still sees the
     * list as it was when sending began.
     */
    public final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Nothing here resets it, so a released registry stays silent.
     */
    public boolean released;

    public void send(int eventId, Object event) {
        if (released) {
            return;
        }
        for (Listener listener : listeners) {
            listener.onEvent(eventId, event);
        }
    }

    public void release() {
        listeners.clear();
        released = true;
    }
}
