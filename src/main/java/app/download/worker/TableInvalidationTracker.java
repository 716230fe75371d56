/*
 * Passes everything to Room's InvalidationTracker and also keeps the varargs array of table names,
 * which RoomDatabaseBase.clearAllTables walks to delete every row.
 */
package app.download.worker;

import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;

import java.util.Map;
import java.util.Set;

/** Library name: androidx.room.InvalidationTracker, keeping the names of the tables it tracks. */
public class TableInvalidationTracker extends InvalidationTracker {
    public final String[] tables;

    public TableInvalidationTracker(RoomDatabase database, Map<String, String> shadowTables, Map<String, Set<String>> viewTables, String... tables) {
        super(database, shadowTables, viewTables, tables);
        this.tables = tables;
    }
}
