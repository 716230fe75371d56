// A prepared write statement: bind its values (1-based), then step() runs it.
package sqlite;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.io.IOException;

public final class SqlStatement implements AutoCloseable {
    public final SupportSQLiteStatement statement;

    public SqlStatement(SupportSQLiteStatement statement) {
        this.statement = statement;
    }

    /**
     * A null value binds SQL NULL instead of reaching bindString.
     */
    public void bindText(int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    public void bindLong(int index, long value) {
        statement.bindLong(index, value);
    }

    /** Runs the statement; a write returns no row, so this is false. */
    public boolean step() {
        // execute runs any statement kind and reports nothing, so this always returns false;
        // changed-row counts and inserted ids are not returned.
        statement.execute();
        return false;
    }

    @Override
    public void close() throws IOException {
        // Closing releases the compiled statement; it must not be bound or run afterward.
        statement.close();
    }
}
