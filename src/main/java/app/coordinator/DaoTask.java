// A DAO write for DbRunner: kind 1 inserts a bookmark through the bookmarks insert adapter.
package app.coordinator;

import bookmark.BookmarkDao;
import kotlin.jvm.functions.Function1;
import sqlite.SqlConnection;

/**
 * A Function1 so DbRunner.performBlocking can invoke it with the connection it opens.
 */
public final class DaoTask implements Function1<SqlConnection, Object> {
    public final int kind;
    public final BookmarkDao dao;
    public final Object entity;

    public DaoTask(int kind, BookmarkDao dao, Object entity) {
        this.kind = kind;
        this.dao = dao;
        this.entity = entity;
    }

    @Override
    public Object invoke(SqlConnection connection) {
        // Every kind takes this insert path: the entity goes through insertAdapter on the given
        // connection, and the result is always null.
        dao.insertAdapter.insert(connection, entity);
        return null;
    }
}
