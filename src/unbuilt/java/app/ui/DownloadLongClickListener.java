/*
 * On a long press of a download row, starts the action mode from the adapter's callback if none is
 * active and stores it on the adapter, so later long presses reuse it. It then toggles that row's
 * selection and returns false, so the long press is not reported as consumed.
 */
package app.ui;

import android.view.View;

public final class DownloadLongClickListener
        implements View.OnLongClickListener {
    public final DownloadViewHolder holder;
    public final DownloadsAdapter owner;

    public DownloadLongClickListener(DownloadsAdapter listAdapter, DownloadViewHolder holder) {
        this .owner = listAdapter;
        this .holder = holder;
    }

    @Override
    public final boolean onLongClick(View view) {
        if (this .owner.actionMode == null) {
            this .owner.actionMode = ((androidx.appcompat.app.AppCompatActivity) this .owner.context)
                    .m()
                    .n(this .owner.actionModeCallback);
        }
        DownloadsAdapter.toggleSelection(this. owner, this. holder.adapterPosition());
        return false;
    }
}
