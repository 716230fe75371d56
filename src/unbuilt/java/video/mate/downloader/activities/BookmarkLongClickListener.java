/*
 * On a long press in the bookmarks list, shows a menu titled with that bookmark's title. Its
 * choices come from the bookmarks_choice array and go to a BookmarkMenuClickListener for the same
 * position.
 */
package video.mate.downloader.activities;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import bookmark.BookmarkItem;
import video.mate.downloader.R;

public final class BookmarkLongClickListener implements AdapterView.OnItemLongClickListener {
    public final BookmarksActivity activity;

    public BookmarkLongClickListener(BookmarksActivity bookmarksActivity) {
        this.activity = bookmarksActivity;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> ignoredParent, View ignoredView, int position, long ignoredId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setTitle(((BookmarkItem) this.activity.bookmarks.get(position)).title);
        builder.setItems(R.array.bookmarks_choice, new BookmarkMenuClickListener(this.activity, position));
        builder.create().show();
        // Returning true consumes the long press, so the list does not also treat it as a plain
        // click.
        return true;
    }
}
