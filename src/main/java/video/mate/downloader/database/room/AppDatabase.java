/*
 * Room database that hands out the bookmark and dialog data accessors, keeping one shared instance
 * created on first use.
 */
package video.mate.downloader.database.room;

import androidx.room.Room;

import android.content.Context;

import bookmark.BookmarkDao;

import app.download.worker.RoomDatabaseBase;

import dialog.DialogHolder;

public abstract class AppDatabase extends RoomDatabaseBase {

    public static AppDatabase instance;

    /**
     * Synchronized so concurrent first calls build just one database; the application context
     * keeps the instance independent of the caller's context.
     */
    public static synchronized AppDatabase getInstance(Context context) {
        if (instance == null) {
            instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "app_database")
                    .build();
        }
        return instance;
    }

    public abstract BookmarkDao bookmarkDao();
    public abstract DialogHolder dialogHolder();
}
