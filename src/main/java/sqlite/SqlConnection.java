// A database connection as DAO code uses it: prepare a statement, or query through db.
package sqlite;

import androidx.sqlite.db.SupportSQLiteDatabase;

public final class SqlConnection {
    public final SupportSQLiteDatabase db;

    public SqlConnection(SupportSQLiteDatabase db) {
        this.db = db;
    }

    /**
     * Compiles a new statement on each call; the caller owns the returned SqlStatement and closes
     * it, for example with try-with-resources.
     */
    public SqlStatement prepare(String sql) {
        return new SqlStatement(db.compileStatement(sql));
    }
}
