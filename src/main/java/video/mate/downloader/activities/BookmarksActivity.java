/*
 * Declares two zero constants and a public bookmarks list for other code to read and change. The
 * class has no lifecycle code of its own.
 */
package video.mate.downloader.activities;

import androidx.appcompat.app.AppCompatActivity;

/** The browser's bookmarks screen: not part of this version (no layout, not in the manifest); ClickDispatcher's default arm closes it. */
public class BookmarksActivity extends AppCompatActivity {
    public static final int DEFAULT_FLAGS = 0;
    public static final int requestCode = 0;
    // The listed bookmarks (BookmarkDeleteListener kind 0 deletes one)
    public java.util.List bookmarks;
}
