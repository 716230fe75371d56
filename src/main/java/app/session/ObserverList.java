/*
 * Holds the observers of call events.
 */
package app.session;

import java.util.concurrent.CopyOnWriteArrayList;

/** Observers of call events. */
public class ObserverList {
    /** Hears a call event. */
    public interface Observer {
        void onEvent(CallEvent event);
    }

    /**
     * Copy-on-write, so iteration during dispatch sees a fixed snapshot and needs no lock.
     */
    public final CopyOnWriteArrayList<Observer> observers = new CopyOnWriteArrayList<>();
}
