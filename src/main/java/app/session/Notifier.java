/*
 * Delivers one event to every observer in list order, over the list's copy-on-write snapshot.
 */
package app.session;

/** Delivers call events. */
public final class Notifier {
    private Notifier() {
    }

    public static void dispatch(ObserverList list, CallEvent event) {
        for (ObserverList.Observer observer : list.observers) {
            observer.onEvent(event);
        }
    }
}
