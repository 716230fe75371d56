/*
 * Turns Room's abstract database into one driven by hooks: each Room override forwards to
 * tableTracker, schemaDelegate, i, m or o. createOpenHelper wraps the schema delegate in a
 * RoomOpenHelper and builds the helper through the configured SQLite factory, and onOpened records
 * the opened connection for the tracker. clearAllTables requires the tracker to be a
 * TableInvalidationTracker, because it reads that tracker's table list.
 */
package app.download.worker;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.wrapper.SchemaOpenDelegate;

/**
 * Library name: androidx.room.RoomDatabase, with the generated database's hooks: tableTracker and
 * schemaDelegate, and under their short names i = auto-migrations, m = their specs, o = type
 * converters.
 */
public abstract class RoomDatabaseBase extends RoomDatabase {
    public abstract TableInvalidationTracker tableTracker();

    public abstract SchemaOpenDelegate schemaDelegate();

    public abstract List i(LinkedHashMap specs);

    public abstract Set m();

    public abstract Map o();

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return tableTracker();
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        SchemaOpenDelegate delegate = schemaDelegate();
        // The same identity hash is passed as both the expected and the legacy hash, so an opened
        // database must carry exactly that hash.
        RoomOpenHelper callback = new RoomOpenHelper(config, delegate, delegate.identityHash, delegate.identityHash);
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(callback).build());
    }

    @Override
    public List getAutoMigrations(Map specs) {
        // The incoming map is copied into a LinkedHashMap, keeping its iteration order, before i
        // receives it.
        return i(new LinkedHashMap(specs));
    }

    @Override
    public Set getRequiredAutoMigrationSpecs() {
        return m();
    }

    @Override
    protected Map getRequiredTypeConverters() {
        return o();
    }

    @Override
    public void clearAllTables() {
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        // All deletes run in one transaction, so a failing delete leaves no table half cleared.
        runInTransaction(() -> {
            for (String table : ((TableInvalidationTracker) getInvalidationTracker()).tables) {
                db.execSQL("DELETE FROM `" + table + "`");
            }
        });
    }

    /** The schema delegate's onOpen: the database is open and its tables are tracked. */
    public void onOpened(SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
    }
}
