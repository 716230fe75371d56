/*
 * Runnable that holds one of three deferred calls in shared fields, and the constructor overload
 * used fixes kind. Kind 0 reports a download start to a listener, with the list and position. Kind
 * 1 dispatches an entry to a binder only if the position still equals binder.selectedIndex when
 * run executes. Kind 2 loads items into a presenter's adapter, replacing them when index is -1 and
 * inserting at index otherwise, then applies the selection.
 */
package app.fetch2;

import android.util.SparseBooleanArray;

import java.util.List;

import c6.ListHolder;
import ia.DownloadInfo;
import ia.DownloadListener;
import app.core.MultiCallback;
import t1.Markers;
import y3.AdapterOwner;
import y3.ItemHolder;
import y3.ListPresenter;
import y3.SelectionState;
import y3.ViewHolderBinder;

public final class TaskRunnable implements Runnable {

  /**
   * What target, items and payload hold depends on kind, and the casts in run match the
   * constructor that set it.
   */
  public final int kind;
  public final Object target;
  public final int index;
  public final Object items;
  public final Object payload;

  public TaskRunnable(DownloadListener listener, DownloadInfo info, List list, int position) {
    this.kind = 0;
    this.target = listener;
    this.payload = info;
    this.items = list;
    this.index = position;
  }


  public TaskRunnable(ViewHolderBinder binder, int position, ItemHolder entry, MultiCallback callback) {
    this.kind = 1;
    this.target = binder;
    this.index = position;
    this.payload = entry;
    this.items = callback;
  }


  public TaskRunnable(ListHolder holder, int position, List list, SelectionState selection) {
    this.kind = 2;
    this.target = holder;
    this.index = position;
    this.items = list;
    this.payload = selection;
  }

  @Override
  public final void run() {
    switch (this.kind) {
      case 0:
        ((DownloadListener) this.target).onStarted((DownloadInfo) this.payload, (List) this.items, this.index);
        return;
      case 1: {
        ViewHolderBinder binder = (ViewHolderBinder) this.target;
        ItemHolder entry = (ItemHolder) this.payload;
        MultiCallback callback = (MultiCallback) this.items;
        // The check happens at run time, not at construction, so if the selection moved before the
        // task ran, the dispatch is skipped.
        if (this.index == binder.selectedIndex) {
          binder.dispatch(entry, callback, binder.buildState(false));
        }

        return;
      }
      default: {
        ListHolder target = (ListHolder) this.target;
        List items = (List) this.items;
        SelectionState payload = (SelectionState) this.payload;

        ListPresenter presenter = ((AdapterOwner) target.owner).presenter;
        // -1 is the sentinel for replacing the whole list. For example, index 3 inserts the items
        // starting at adapter position 3.
        if (index == -1) {
          presenter.adapter.setItems(items);
        } else {
          presenter.adapter.insertItems(index, items);
        }
        new SparseBooleanArray().append(20, true);
        Object marker = Markers.DEFAULT;
        // applySelection runs after setItems or insertItems, so it sees the updated adapter
        // contents.
        presenter.applySelection(payload);
      }
    }
  }
}
