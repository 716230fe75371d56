// A row of the bookmarks table.
package app.entities;

/**
 * Plain mutable row; BookmarkUpdate extends it to reuse the same columns.
 */
public class BookmarkEntry {
    public String title;
    public String url;
    public String favicon;
    public int color;
}
