// Runs a block on a Room database's connection, off the main thread, in a transaction if asked.
package app.dbutil;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import kotlin.jvm.functions.Function1;
import sqlite.SqlConnection;

public final class DbRunner {
    private DbRunner() {
    }

    public static Object performBlocking(RoomDatabase db, boolean readOnly, boolean inTransaction, Function1 block) {
        // Room throws here on the main thread unless main-thread queries are allowed, before any
        // database is opened.
        db.assertNotMainThread();
        SupportSQLiteOpenHelper helper = db.getOpenHelper();
        SqlConnection connection = new SqlConnection(readOnly ? helper.getReadableDatabase() : helper.getWritableDatabase());
        if (!inTransaction) {
            return block.invoke(connection);
        }
        // runInTransaction commits if the block returns, rolls back if it throws, and returns the
        // block's result; the other path calls the block directly.
        return db.runInTransaction(() -> block.invoke(connection));
    }
}
