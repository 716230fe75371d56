// The browser home's page loader: links stay in the WebView; while ad blocking is on, a request to
// a listed host gets an empty answer and is recorded in adblock_list; a finished page refreshes the
// blocked count.
package video.mate.downloader.activities;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.ByteArrayInputStream;

import app.util.AdBlockState;
import video.mate.downloader.database.room.AppDatabase;

/**
 * newTabView makes one instance per page view, and every instance reports to the same
 * WebMainActivity.
 */
public final class PageClient extends WebViewClient {
    public final WebMainActivity activity;

    public PageClient(WebMainActivity activity) {
        this.activity = activity;
    }

    // Called on the WebView's request thread
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // A request whose host is not listed returns null, so the WebView loads it as usual.
        if (!activity.adBlock.isBlocked(request.getUrl().getHost())) {
            return null;
        }
        // This runs on the request thread, so the database insert happens off the UI thread.
        AppDatabase.getInstance(AdBlockState.context).dialogHolder().insert(request.getUrl().toString());
        // An empty body answers the request instead of the network, so nothing from that host
        // loads.
        return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream(new byte[0]));
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Runs for each finished page, so the shown count catches up with rows added during the
        // load.
        activity.showBlockedCount();
    }
}
