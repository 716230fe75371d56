/*
 * Holds the two methods that page script calls through the WebView JavaScript interface. Each
 * method checks its argument and posts a BridgeRunnable to the activity's UI thread, because
 * bridge calls arrive on a WebView thread and not the UI thread.
 */
package facebook;

import android.webkit.JavascriptInterface;

import intrinsics.Checks;

import video.mate.downloader.videomate.ui.FacebookActivity;

public final class VideoJsBridge {
    public final FacebookActivity activity;
    public final FacebookActivity hostActivity;

    public VideoJsBridge(FacebookActivity activity, FacebookActivity hostActivity) {
        this.activity = activity;
        this.hostActivity = hostActivity;
    }

    @JavascriptInterface
    public final void copyVideoUrl(String url) {
        Checks.checkNotNullParameter("url", url);
        // Kind 0 selects the URL-fetch branch, and kind 1 below selects the toast branch.
        Runnable action = new BridgeRunnable(this, url, 0);
        this.activity.runOnUiThread(action);
    }

    @JavascriptInterface
    public final void showToast(String message) {
        Checks.checkNotNullParameter("message", message);
        Runnable action = new BridgeRunnable(this, message, 1);
        this.activity.runOnUiThread(action);
    }
}
