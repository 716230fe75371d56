/*
 * A function DbRunner calls with an open connection: it reads every row of the bookmarks table in
 * id order and returns them as a list of BookmarkEntry.
 */
package app.queries;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import app.entities.BookmarkEntry;
import kotlin.jvm.functions.Function1;
import sqlite.SqlConnection;

/** Reads every bookmark, oldest first (for DbRunner). */
public final class QueryFunction implements Function1<SqlConnection, Object> {
    public final int kind;

    public QueryFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(SqlConnection connection) {
        List<BookmarkEntry> bookmarks = new ArrayList<>();
        // Try-with-resources closes the cursor even when a column read throws; the SELECT's column
        // order fixes the indexes 0 to 3 used below.
        try (Cursor cursor = connection.db.query("SELECT `title`, `url`, `favicon`, `color` FROM `bookmarks` ORDER BY `id`")) {
            while (cursor.moveToNext()) {
                BookmarkEntry entry = new BookmarkEntry();
                entry.title = cursor.getString(0);
                entry.url = cursor.getString(1);
                entry.favicon = cursor.getString(2);
                entry.color = cursor.getInt(3);
                bookmarks.add(entry);
            }
        }
        // An empty table yields an empty list, never null.
        return bookmarks;
    }
}
