package app.ui.downloads;

import app.wrapper.ItemCallback;

import intrinsics.Checks;

import media.MediaFile;

import video.mate.downloader.videomate.downloads.downloader.FetchDownloadItem;

/**
 * kind 0 compares FetchDownloadItem values. Every other kind compares MediaFile values.
 */
public final class DownloadDiffCallback extends ItemCallback {
    public final int kind;

    public DownloadDiffCallback(int kind) {
        this.kind = kind;
        super();
    }

    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        switch (kind) {
            default -> {
                MediaFile oldfile = (MediaFile) oldItem;
                MediaFile newfile = (MediaFile) newItem;
                // Two files count as the same item only when equals holds for the whole object.
                return oldfile.equals(newfile);
            }
            case 0 -> {
                FetchDownloadItem oldDownload = (FetchDownloadItem) oldItem;
                FetchDownloadItem newDownload = (FetchDownloadItem) newItem;
                return oldDownload.equals(newDownload);
            }
        }
    }

    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        switch (kind) {
            default -> {
                MediaFile oldfile = (MediaFile) oldItem;
                MediaFile newfile = (MediaFile) newItem;
                // Content equality looks only at path, so changes to other fields do not count as
                // a content change.
                return oldfile.path.equals(newfile.path);
            }
            case 0 -> {
                FetchDownloadItem oldDownload = (FetchDownloadItem) oldItem;
                FetchDownloadItem newDownload = (FetchDownloadItem) newItem;
                // Download contents compare only the download ids, and areEqual treats two nulls
                // as equal.
                return Checks.areEqual(oldDownload.getDownloadId(), newDownload.getDownloadId());
            }
        }
    }
}
