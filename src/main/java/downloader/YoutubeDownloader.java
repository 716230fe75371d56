/*
 * Posts download outcomes to the main thread. Each notify method takes one value from the result
 * map and queues a DispatchTask with the callback, this downloader and the status view on a
 * main-looper handler. The executor is single-threaded, so jobs given to it run one at a time in
 * submission order.
 */
package downloader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import app.dispatch.DispatchTask;
import app.listeners.MainCallback;

/**
 * Direct download through the Python module yt_downloader (WorkerTask mode 3 runs on executor);
 * results reach the callbacks and the status text on the main thread. The first commit also names it
 * app.download.task.DownloadTask and app.youtube.StatusReporter.
 */
public final class YoutubeDownloader {
    public final Context context;
    public final Executor executor = Executors.newSingleThreadExecutor();
    public final Handler handler = new Handler(Looper.getMainLooper());

    public YoutubeDownloader(Context context) {
        this.context = context;
    }

    public void notifyError(Map<String, Object> result, MainCallback onError, TextView status) {
        // String.valueOf turns a missing message entry into the text "null" rather than throwing.
        handler.post(new DispatchTask(onError, String.valueOf(result.get("message")), this, status));
    }

    public void notifyComplete(Map<String, Object> result, MainCallback onComplete, TextView status) {
        // The file entry goes through the same conversion, so an absent entry reaches onComplete
        // as "null".
        handler.post(new DispatchTask(onComplete, String.valueOf(result.get("file")), this, status));
    }
}
