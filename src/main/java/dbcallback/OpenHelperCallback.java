/*
 * Base for schema setup. A subclass fixes the version once at construction and supplies the create
 * and upgrade steps that PlatformOpenHelper calls.
 */
package dbcallback;

import android.database.sqlite.SQLiteDatabase;

/** Creates and upgrades a database of a given version. */
public abstract class OpenHelperCallback {
    public final int version;

    protected OpenHelperCallback(int version) {
        this.version = version;
    }

    public abstract void onCreate(SQLiteDatabase db);

    public abstract void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
}
