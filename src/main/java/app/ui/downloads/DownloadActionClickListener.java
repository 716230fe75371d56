/*
 * Forwards a pause or resume tap to the adapter's callbacks with the row's download id. Kind 0
 * pauses and every other kind resumes; the adapter builds it with 1 for resume.
 */
package app.ui.downloads;

import android.view.View;

import video.mate.downloader.videomate.downloads.downloader.FetchDownloadItem;

public final class DownloadActionClickListener implements View.OnClickListener {
    public final int kind;
    public final DownloadListAdapter adapter;
    public final FetchDownloadItem item;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            default -> adapter.onResume.invoke(item.getDownloadId());
            case 0 -> adapter.onPause.invoke(item.getDownloadId());
        }
    }

    public DownloadActionClickListener(DownloadListAdapter adapter, FetchDownloadItem item, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.item = item;
    }
}
