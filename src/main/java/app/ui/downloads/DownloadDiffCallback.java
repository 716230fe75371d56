/*
 * Supplies list diffing rules for two item types chosen by kind: kind 0 compares downloads, and
 * any other kind compares media files. The differ first asks whether two entries are the same row,
 * then whether that row's content changed.
 */
package app.ui.downloads;

import app.wrapper.ItemCallback;

import intrinsics.Checks;

import media.MediaFile;

import video.mate.downloader.videomate.downloads.downloader.FetchDownloadItem;

public final class DownloadDiffCallback extends ItemCallback {
    public final int kind;

    public DownloadDiffCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        switch (kind) {
            default -> {
                MediaFile oldfile = (MediaFile) oldItem;
                MediaFile newfile = (MediaFile) newItem;
                // For media files, identity uses full equals, so two files count as the same row
                // only when equal in every compared field.
                return oldfile.equals(newfile);
            }
            case 0 -> {
                FetchDownloadItem oldDownload = (FetchDownloadItem) oldItem;
                FetchDownloadItem newDownload = (FetchDownloadItem) newItem;
                // A download is the same row while its id holds, and areEqual treats two nulls as
                // equal.
                return Checks.areEqual(oldDownload.getDownloadId(), newDownload.getDownloadId());
            }
        }
    }

    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        switch (kind) {
            default -> {
                MediaFile oldfile = (MediaFile) oldItem;
                MediaFile newfile = (MediaFile) newItem;
                // Contents count as unchanged when the paths match, so differences in other fields
                // do not trigger a rebind.
                return oldfile.path.equals(newfile.path);
            }
            case 0 -> {
                FetchDownloadItem oldDownload = (FetchDownloadItem) oldItem;
                FetchDownloadItem newDownload = (FetchDownloadItem) newItem;
                // Any change of progress or state rebinds the row.
                return oldDownload.equals(newDownload);
            }
        }
    }
}
