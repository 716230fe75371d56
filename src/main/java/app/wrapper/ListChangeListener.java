/*
 * An AsyncListDiffer listener bound to one adapter. Registering it changes neither the list nor
 * the adapter.
 */
package app.wrapper;

import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** Library name: the ListAdapter's AsyncListDiffer.ListListener; the adapter has no list-change hook, so nothing runs. */
public final class ListChangeListener implements AsyncListDiffer.ListListener<Object> {
    /**
     * Kept only as a reference; onCurrentListChanged does not touch it.
     */
    public final RecyclerView.Adapter<?> adapter;

    public ListChangeListener(RecyclerView.Adapter<?> adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onCurrentListChanged(List<Object> previousList, List<Object> currentList) {
    }
}
