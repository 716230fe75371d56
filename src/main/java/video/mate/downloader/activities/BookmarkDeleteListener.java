/*
 * Handles the confirm button of a delete dialog. Kind 0 treats the owner as a BookmarksActivity
 * and deletes the bookmark at position. Any other kind treats the owner as a WebMainActivity and
 * removes the tab at position. An owner of the wrong type makes the cast in onClick throw
 * ClassCastException.
 */
package video.mate.downloader.activities;

import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import bookmark.BookmarkItem;
import app.fetch2.DispatchRunnable;
import app.util.ToastUtil;
import video.mate.downloader.R;

public final class BookmarkDeleteListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final AppCompatActivity owner;
    public final int position;


    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (kind) {
            // The delete runs on a new single-thread executor, shut down once it has the task, and
            // the toast appears at once without waiting for it to finish.
            case 0 -> {
                BookmarksActivity activity = (BookmarksActivity) this.owner;
                    BookmarkItem bookmark = (BookmarkItem) activity.bookmarks.get(position);
                    ExecutorService executor = Executors.newSingleThreadExecutor();
                    executor.execute(new DispatchRunnable(13, activity, bookmark));
                    executor.shutdown();
                    ToastUtil.showToast(activity, activity.getString(R.string.deleted));
            }
            default -> {
                WebMainActivity activity = (WebMainActivity) this.owner;
                    List<?> tabs = activity.tabList;
                    // The list changes before notifyItemRemoved so the adapter sees the new count;
                    // removing index 1 of 3 tabs leaves 2, and the last tab shifts up to index 1.
                    tabs.remove(position);
                    activity.tabAdapter.notifyItemRemoved(position);
                    activity.onTabsChanged(activity.tabList);
            }
        }


    }

    public BookmarkDeleteListener(AppCompatActivity owner, int i, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.position = i;
    }
}
