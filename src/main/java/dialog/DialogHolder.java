// The adblock_list table's access: the page loader records each blocked request here.
package dialog;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.RoomDatabase;

import app.dbutil.DbRunner;
import sqlite.SqlConnection;

public final class DialogHolder {
    public final RoomDatabase database;

    public DialogHolder(RoomDatabase database) {
        this.database = database;
    }

    public void insert(String url) {
        // Only the url column is given, so any other adblock_list columns take their defaults.
        ContentValues values = new ContentValues();
        values.put("url", url);
        // The write runs through DbRunner.performBlocking with the Room database. The callback
        // casts its connection to SqlConnection to reach db.
        DbRunner.performBlocking(database, false, true,
                connection -> ((SqlConnection) connection).db.insert("adblock_list", SQLiteDatabase.CONFLICT_NONE, values));
    }
}
