/*
 * Function object that inserts one bookmark through the DAO's insert adapter when invoked with a
 * connection, so it can run inside a database runner.
 */
package app.inserts;

import app.entities.BookmarkUpdate;
import bookmark.BookmarkDao;
import kotlin.jvm.functions.Function1;
import sqlite.SqlConnection;

/** Saves a bookmark through the bookmarks insert adapter (for DbRunner). */
public final class InsertTask implements Function1<SqlConnection, Object> {
    public final BookmarkDao dao;
    public final BookmarkUpdate bookmark;

    public InsertTask(BookmarkDao dao, BookmarkUpdate bookmark) {
        this.dao = dao;
        this.bookmark = bookmark;
    }

    @Override
    public Object invoke(SqlConnection connection) {
        dao.insertAdapter.insert(connection, bookmark);
        // The insert's own result is dropped; invoke always yields null.
        return null;
    }
}
