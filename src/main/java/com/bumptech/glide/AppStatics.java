/*
 * Gathers process-wide static helpers. Three of them read App.instance and need it set first: the
 * download folder under public Downloads, the FetchDownloadManager, and the package-named
 * SharedPreferences. The download manager is bound to one shared supervisor scope on the IO
 * dispatcher. The class also has a rule for which HTTP methods may carry a body and a factory for
 * an already completed TrustedResult. SCOPE is the only state it keeps.
 */
package com.bumptech.glide;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import java.io.File;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

import video.mate.downloader.App;
import video.mate.downloader.R;
import video.mate.downloader.videomate.downloads.downloader.DownloaderConfig;
import video.mate.downloader.videomate.downloads.downloader.FetchDownloadManager;

/** The app's helpers: download folder, download manager, preferences, HTTP method rule, an immediate result. */
public final class AppStatics {
    /** Scope of the app-wide download manager; lives as long as the process. */
    private static final CoroutineScope SCOPE =
            CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO()));

    private AppStatics() {
    }

    /** The download folder: the app's folder in the public Downloads directory. */
    public static File downloadDir() {
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // The subfolder's name comes from the app_name string resource.
        File dir = new File(downloads, App.instance.getString(R.string.app_name));
        // The mkdirs result is ignored; it is false both when the folder exists and when creation
        // fails, so the returned File may not exist.
        dir.mkdirs();
        return dir;
    }

    /** The app's download manager. */
    public static FetchDownloadManager downloadManager() {
        // Each call builds a new DownloaderConfig and passes the same SCOPE; whether an earlier
        // instance is reused depends on getInstance.
        return FetchDownloadManager.Companion.getInstance(App.instance, new DownloaderConfig(), SCOPE);
    }

    /** The app's preferences. */
    public static SharedPreferences preferences() {
        Context app = App.instance;
        // The package name plus "_preferences" in private mode is the file
        // PreferenceManager.getDefaultSharedPreferences uses, so both read the same settings.
        return app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    /** Whether an HTTP method may carry a request body. */
    public static boolean permitsRequestBody(String method) {
        // Case-sensitive: only exact "GET" and "HEAD" return false, so "POST", "DELETE" or
        // lowercase "get" return true.
        return !method.equals("GET") && !method.equals("HEAD");
    }

    /** An already completed PendingResult holding the value. */
    public static app.futures.PendingResult completedResult(Object value) {
        app.futures.TrustedResult result = new app.futures.TrustedResult();
        // Completed before it is returned, so a caller never sees it pending.
        result.complete(value);
        return result;
    }
}
