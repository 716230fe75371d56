package video.mate.downloader.database.room;

import app.download.util.a_2;

import android.content.Context;

import bookmark.BookmarkDao;

import app.download.worker.w_2;

import dialog.DialogHolder;

public abstract class AppDatabase extends w_2 {

    public static AppDatabase instance;

    /**
     * Synchronized, so concurrent first calls build only one database. The application context
     * keeps the singleton from holding an Activity.
     */
    public static synchronized AppDatabase getInstance(Context context) {
        if (instance == null) {
            instance = (AppDatabase) a_2.g(context.getApplicationContext(), AppDatabase.class, "app_database")
                    .b();
        }
        return instance;
    }

    public abstract BookmarkDao bookmarkDao();
    public abstract DialogHolder dialogHolder();
}
