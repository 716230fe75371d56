// The app database's schema: the bookmarks and the blocked-request log.
package schema;

import androidx.sqlite.db.SupportSQLiteDatabase;

import app.download.worker.RoomDatabaseBase;
import app.wrapper.SchemaOpenDelegate;

public final class AppDatabaseOpenDelegate extends SchemaOpenDelegate {
    public final RoomDatabaseBase database;

    public AppDatabaseOpenDelegate(RoomDatabaseBase database) {
        super(1, "app_database-1");
        this.database = database;
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        // IF NOT EXISTS makes a repeat call skip existing tables; color is NOT NULL, so every
        // bookmark row needs a color, while title, url and favicon may be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `bookmarks` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `url` TEXT, `favicon` TEXT, `color` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `adblock_list` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `url` TEXT)");
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        // Neither table references the other, so drop order does not matter, and IF EXISTS makes a
        // missing table no error.
        db.execSQL("DROP TABLE IF EXISTS `bookmarks`");
        db.execSQL("DROP TABLE IF EXISTS `adblock_list`");
    }

    /**
     * Left empty: a newly created database gets no seed rows here.
     */
    @Override
    public void onCreate(SupportSQLiteDatabase db) {
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        // Every open is passed on to the database object given to the constructor.
        database.onOpened(db);
    }
}
