/*
 * Opens the bookmark a user taps in the BookmarksActivity list by passing the tapped row's
 * position to openBookmark; the parent view, row view and id are not used.
 */
package video.mate.downloader.activities;

import android.view.View;
import android.widget.AdapterView;

public final class BookmarkClickListener implements AdapterView.OnItemClickListener {
    public final BookmarksActivity activity;

    public BookmarkClickListener(BookmarksActivity bookmarksActivity) {
        this.activity = bookmarksActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> ignoredParent, View ignoredView, int position, long ignoredId) {
        this.activity.openBookmark(position);
    }
}
