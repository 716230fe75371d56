package bookmark;

/** A row of the bookmarks screen (which is not part of this version). */
public final class BookmarkItem {
}
