/*
 * Maps each connected controller's binder to its SelectionState.
 */
package app.registry;

import android.os.IBinder;

import java.util.HashMap;
import java.util.Map;

import app.session.SelectionState;

/** The controllers connected to a session, by binder. */
public final class SessionRegistry {
    public final Map<IBinder, SelectionState> controllers = new HashMap<>();

    public SelectionState getControllerInfo(IBinder binder) {
        // Null for a binder that was never added.
        return controllers.get(binder);
    }

    public void removeController(SelectionState controller) {
        // Removes by value through the map's values view, so the entry goes whatever binder keys
        // it; only the first matching entry is removed.
        controllers.values().remove(controller);
    }
}
