// The tabs list's touch rules: kind 1 closes a swiped tab, kind 2 moves a dragged one.
package app.widget;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;

import ui.browse.TabAdapter;
import video.mate.downloader.activities.WebMainActivity;

/**
 * ItemTouchHelper callback for the tabs list; kind selects which single gesture is enabled, never
 * both.
 */
public final class ItemOp extends ItemTouchHelper.Callback {
    public final int kind;
    public final TabAdapter adapter;

    public ItemOp(int kind, TabAdapter adapter) {
        this.kind = kind;
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(RecyclerView list, RecyclerView.ViewHolder holder) {
        // Kind 1 allows only horizontal swipes and no drag. Any other kind allows only vertical
        // drags and no swipe.
        return kind == 1 ? makeMovementFlags(0, ItemTouchHelper.START | ItemTouchHelper.END)
                : makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(RecyclerView list, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
        WebMainActivity activity = (WebMainActivity) adapter.fragment.host;
        // The activity's tab manager is the lock, so this swap cannot interleave with other code
        // synchronized on it.
        synchronized (activity.tabManager) {
            // The backing list changes before the adapter is told, so rebinding reads the new
            // order. Dragging row 2 onto row 3 swaps entries 2 and 3.
            Collections.swap(activity.tabManager.tabList, from.getAbsoluteAdapterPosition(), to.getAbsoluteAdapterPosition());
        }
        adapter.notifyItemMoved(from.getAbsoluteAdapterPosition(), to.getAbsoluteAdapterPosition());
        // Returning true accepts every move, so a long drag becomes a series of single-step
        // neighbour swaps.
        return true;
    }

    /**
     * The swiped row's position goes to the browser presenter's deleteTab; the swipe direction is
     * ignored.
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder holder, int direction) {
        ((WebMainActivity) adapter.fragment.host).browserPresenter.deleteTab(holder.getAbsoluteAdapterPosition());
    }
}
