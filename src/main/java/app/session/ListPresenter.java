package app.session;

import android.view.KeyEvent;

/** Presents a list to clients; owner takes tasks, observers hear call events. */
public abstract class ListPresenter {
    public AdapterOwner owner;
    public final ObserverList observers = new ObserverList();

    public abstract boolean matches(SelectionState selection);

    public abstract void dispatchKey(KeyEvent event, boolean fromController, boolean longPress);

    public abstract boolean isReleased();
}
