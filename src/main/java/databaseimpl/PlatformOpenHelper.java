/*
 * Opens an SQLite database whose schema version comes from the callback, and forwards the
 * platform's create and upgrade events to that callback. It can place the database file in the
 * app's no-backup directory.
 */
package databaseimpl;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;

import database.OpenHelper;
import dbcallback.OpenHelperCallback;

/** An SQLiteOpenHelper driven by a callback, optionally kept in the no-backup directory. */
public final class PlatformOpenHelper extends SQLiteOpenHelper implements OpenHelper {
    public final OpenHelperCallback callback;
    public final boolean allowDataLossOnRecovery;

    public PlatformOpenHelper(Context context, String name, OpenHelperCallback callback, boolean useNoBackupDirectory, boolean allowDataLossOnRecovery) {
        // With useNoBackupDirectory set, the name becomes a full path under getNoBackupFilesDir;
        // otherwise the bare name goes to the platform's default database directory. A null cursor
        // factory selects the default one.
        super(context, useNoBackupDirectory ? new File(context.getNoBackupFilesDir(), name).getPath() : name, null, callback.version);
        this.callback = callback;
        this.allowDataLossOnRecovery = allowDataLossOnRecovery;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        callback.onCreate(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // SQLiteOpenHelper calls this only when the stored version is below callback.version. The
        // callback must migrate from oldVersion to newVersion. A downgrade instead hits the
        // platform's default onDowngrade, which throws.
        callback.onUpgrade(db, oldVersion, newVersion);
    }
}
