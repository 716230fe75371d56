/*
 * Handles taps on a download row, chosen by menuType. Type 0 toggles the row's selection, but only
 * while the adapter's action mode is active. Any other type opens a popup anchored at the tapped
 * view and filled from popup_downloading. Its item handler is a ListHolder given the adapter, the
 * row position and that row's download.
 */
package app.ui;

import android.content.Context;
import android.view.MenuInflater;
import android.view.View;

import listeners.ListHolder;
import video.mate.downloader.R;

public final class DownloadMenuClickListener
        implements View.OnClickListener {
    public final int menuType;
    public final DownloadViewHolder holder;
    public final DownloadsAdapter owner;

    public DownloadMenuClickListener(DownloadsAdapter listAdapter, DownloadViewHolder holder, int menuType) {
        this.menuType = menuType;
        this.owner = listAdapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.menuType) {
            case 0:
                if (this.owner.actionMode != null) {
                    DownloadsAdapter.toggleSelection(this.owner, this.holder.adapterPosition());
                }
                return;
            default:
                // The position is taken when the popup opens and kept in the ListHolder, so menu
                // choices use the row index from that moment.
                int currentPos = this.holder.adapterPosition();
                Context ctx = owner.context;
                b5.x_2 popupMenu = new b5.x_2(ctx, view);
                n.m_2 menuBuilder = (n.m_2) popupMenu.u;
                if (menuBuilder != null) {
                  menuBuilder.L = true;
                }

                MenuInflater menuInflater = new m.i_2(ctx);
                menuInflater.inflate(R.menu.popup_downloading,
                        menuBuilder
                );

                ia.a_2 download = (ia.a_2) owner.downloads.get(currentPos);
                popupMenu.x = new ListHolder(owner, currentPos, download, 7);
                n.w_2 popupHelper = (n.w_2) popupMenu.w;
                // The helper is shown with d(0, 0, false, false) only when b() returns false; in
                // that case a null e throws IllegalStateException instead.
                if (!popupHelper.b()) {
                    if (popupHelper.e == null) {
                        throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
                    }

                    popupHelper.d(0, 0, false, false);
                }
        }
    }
}
