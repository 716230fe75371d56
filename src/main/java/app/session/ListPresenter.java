/*
 * Base class for a session's list presenter. Subclasses decide matching, key dispatch, release
 * state, results and media buttons. The owner and the observer list are shared fields that outside
 * code sets or fills.
 */
package app.session;

import android.view.KeyEvent;

/** Presents a list to clients; owner takes tasks, observers hear call events. */
public abstract class ListPresenter {
    public AdapterOwner owner;
    /**
     * Final, so the same list object stays in place; observers are added to it, never swapped in.
     */
    public final ObserverList observers = new ObserverList();

    public abstract boolean matches(SelectionState selection);

    public abstract void dispatchKey(KeyEvent event, boolean fromController, boolean longPress);

    public abstract boolean isReleased();

    /** The session's current result, for a waiting client (fetch2 DispatchRunnable kind 26). */
    public abstract Object createResult();

    /** The controller whose call is being handled, or null. */
    public abstract SelectionState getControllerInfo();

    /** Handles a media button intent from controller; false when it is not recognised. */
    public abstract boolean onMediaButtonEvent(SelectionState controller, android.content.Intent intent);
}
