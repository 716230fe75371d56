/*
 * Carries out the choice picked from a bookmark's long-press menu, where i is the index of the
 * chosen entry. Entry 0 opens the bookmark, 1 shares it, 2 copies its URL, and 3 asks before
 * deleting it. Any other index does nothing.
 */
package video.mate.downloader.activities;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import bookmark.BookmarkItem;
import share.ShareUtil;
import video.mate.downloader.R;

public final class BookmarkMenuClickListener implements DialogInterface.OnClickListener {
    public final int position;
    public final BookmarksActivity activity;

    public BookmarkMenuClickListener(BookmarksActivity bookmarksActivity, int i) {
        this.activity = bookmarksActivity;
        this.position = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        BookmarksActivity selectionProcess = this.activity;
            if (i == 0) {
                int itemId = this.position;
                selectionProcess.openBookmark(itemId);
            } else if (i == 1) {
                int itemId = this.position;
                // The shared text is the title and the URL on two lines: a bookmark titled News
                // gives News, a line break, then its URL.
                ShareUtil.shareText(selectionProcess, ((BookmarkItem) selectionProcess.bookmarks.get(itemId)).title + "\n" + ((BookmarkItem) selectionProcess.bookmarks.get(itemId)).url);
            } else if (i == 2) {
                int itemId = this.position;
                CharSequence url = ((BookmarkItem) selectionProcess.bookmarks.get(itemId)).url;
                ClipboardManager clipboard = (ClipboardManager) selectionProcess.getSystemService( Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText(selectionProcess.getString(R.string.copied), url);
                // If the clipboard service is unavailable, the copy and its toast are both skipped
                // without notice. The clip's label reuses the copied string.
                if (clipboard != null) {
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText( selectionProcess, selectionProcess.getString(R.string.copied), Toast.LENGTH_SHORT).show();
                }
            } else if (i == 3) {
                int itemId = this.position;
                // Yes passes kind 0, so BookmarkDeleteListener deletes this bookmark; a null
                // listener on Cancel just closes the dialog.
                new AlertDialog.Builder(selectionProcess)
                        .setTitle(selectionProcess.getString(R.string.delet_item))
                        .setMessage("Are you sure you want to delete this item?")
                        .setPositiveButton(selectionProcess.getString(R.string.yes), new BookmarkDeleteListener(selectionProcess, itemId, 0))
                        .setNegativeButton(selectionProcess.getString(R.string.cancel), null)
                        .show();
            }
        }

}
