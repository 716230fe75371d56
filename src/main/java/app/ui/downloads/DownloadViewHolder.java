/*
 * Holds one download row's bound views and a link back to its adapter, which listeners use to
 * reach the id callbacks. The root card becomes the holder's item view.
 */
package app.ui.downloads;

import androidx.cardview.widget.CardView;

import app.wrapper.ViewHolderBase;

import views.TaskQueue;

public final class DownloadViewHolder extends ViewHolderBase {
    public final DownloadListAdapter adapter;
    public final TaskQueue binding;

    public DownloadViewHolder(DownloadListAdapter adapter, TaskQueue binding) {
        super((CardView) binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }
}
