package app.entities;

/** A bookmark the bookmarks screen saves (the same columns as BookmarkEntry). */
public final class BookmarkUpdate extends BookmarkEntry {
}
