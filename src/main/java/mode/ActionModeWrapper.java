/*
 * close calls ActionMode.finish, which ends the mode and calls its callback's onDestroyActionMode.
 */
package mode;

import android.view.ActionMode;

/** An action mode that a close button ends (WidgetClickDispatcher kind 4). */
public final class ActionModeWrapper {
    public final ActionMode mode;

    public ActionModeWrapper(ActionMode mode) {
        this.mode = mode;
    }

    public void close() {
        mode.finish();
    }
}
