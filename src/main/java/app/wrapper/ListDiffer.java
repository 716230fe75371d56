/*
 * Extends AsyncListDiffer so its current list is readable as a public field and more listeners can
 * join. A private Sync sits between the differ and the real ListUpdateCallback. It copies
 * getCurrentList into the field, then forwards each insert, remove, move or change.
 */
package app.wrapper;

import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.ListUpdateCallback;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import androidx.recyclerview.widget.AsyncDifferConfig;

/**
 * Library name: androidx.recyclerview.widget.AsyncListDiffer, its current list and listeners kept
 * in fields. The field is refreshed before the adapter hears of a change.
 */
public final class ListDiffer extends AsyncListDiffer<Object> {
    public static final Object EMPTY = Collections.emptyList();

    public List<Object> currentList = Collections.emptyList();
    /**
     * Copy-on-write, so a listener can be added while a change is being fanned out without
     * breaking the loop.
     */
    public final List<AsyncListDiffer.ListListener<Object>> listeners = new CopyOnWriteArrayList<>();

    public ListDiffer(ListUpdateCallback updateCallback, AsyncDifferConfig<Object> config) {
        // Sync has to be passed to super yet needs the differ, so it is built first and linked
        // afterward.
        this(new Sync(updateCallback), config);
    }

    private ListDiffer(Sync sync, AsyncDifferConfig<Object> config) {
        super(sync, config);
        // Sync's callbacks dereference differ, so they rely on this link being set before any list
        // is submitted.
        sync.differ = this;
        // Registered on the base differ, this listener refreshes currentList, then relays the
        // change to every entry of listeners in order.
        addListListener((previous, current) -> {
            currentList = current;
            for (AsyncListDiffer.ListListener<Object> listener : listeners) {
                listener.onCurrentListChanged(previous, current);
            }
        });
    }

    private static final class Sync implements ListUpdateCallback {
        final ListUpdateCallback target;
        ListDiffer differ;

        Sync(ListUpdateCallback target) {
            this.target = target;
        }

        private ListUpdateCallback synced() {
            // Refreshed before forwarding, so the target callback already sees the new list in the
            // field when it runs.
            differ.currentList = differ.getCurrentList();
            return target;
        }

        @Override
        public void onInserted(int position, int count) {
            synced().onInserted(position, count);
        }

        @Override
        public void onRemoved(int position, int count) {
            synced().onRemoved(position, count);
        }

        @Override
        public void onMoved(int fromPosition, int toPosition) {
            synced().onMoved(fromPosition, toPosition);
        }

        @Override
        public void onChanged(int position, int count, Object payload) {
            synced().onChanged(position, count, payload);
        }
    }
}
