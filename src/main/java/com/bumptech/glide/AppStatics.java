package com.bumptech.glide;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.File;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

import video.mate.downloader.App;
import video.mate.downloader.R;
import video.mate.downloader.videomate.downloads.downloader.DownloaderConfig;
import video.mate.downloader.videomate.downloads.downloader.FetchDownloadManager;

/** The app's helpers: download folder, download manager, preferences, HTTP method rule, guava Futures. */
public final class AppStatics {
    /** Scope of the app-wide download manager; lives as long as the process. */
    private static final CoroutineScope SCOPE =
            CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO()));

    private AppStatics() {
    }

    /** The download folder: the app's folder in the public Downloads directory. */
    public static File f() {
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        File dir = new File(downloads, App.instance.getString(R.string.app_name));
        dir.mkdirs();
        return dir;
    }

    /** The app's download manager. */
    public static FetchDownloadManager g() {
        return FetchDownloadManager.Companion.getInstance(App.instance, new DownloaderConfig(), SCOPE);
    }

    /** The app's preferences. */
    public static SharedPreferences h() {
        Context app = App.instance;
        return app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    /** Whether an HTTP method may carry a request body. */
    public static boolean s(String method) {
        return !method.equals("GET") && !method.equals("HEAD");
    }

    /** Futures.getDone: the result of a finished future. */
    public static <V> V e(Future<V> future) throws ExecutionException {
        return Futures.getDone(future);
    }

    /** Futures.immediateFuture, as the app's PendingResult. */
    public static app.futures.PendingResult l(Object value) {
        app.futures.TrustedResult result = new app.futures.TrustedResult();
        result.complete(value);
        return result;
    }
}
