// Counts the blocked requests recorded in adblock_list.
package queries;

import android.database.Cursor;

import kotlin.jvm.functions.Function1;
import sqlite.SqlConnection;

/**
 * Runs one COUNT(*) query and returns the count as a boxed Long; try-with-resources closes the
 * cursor even when reading it throws.
 */
public final class AdsBlockedCountQuery implements Function1<SqlConnection, Object> {
    public final int kind;

    public AdsBlockedCountQuery(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(SqlConnection connection) {
        try (Cursor cursor = connection.db.query("SELECT COUNT(*) FROM adblock_list")) {
            // COUNT(*) always yields one row, so the 0L fallback applies only if the cursor comes
            // back empty.
            return cursor.moveToFirst() ? cursor.getLong(0) : 0L;
        }
    }
}
