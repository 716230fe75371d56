package video.mate.downloader.activities;

import android.app.Activity;

/** The browser's bookmarks screen: not part of this version (no layout, not in the manifest); ClickDispatcher's default arm closes it. */
public class BookmarksActivity extends Activity {
    public static final int DEFAULT_FLAGS = 0;
}
