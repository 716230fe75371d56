/*
 * Reacts to page loads for the search screen by setting its loaded flag whenever any page
 * finishes. Every other callback keeps WebViewClient's default behaviour.
 */
package ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import video.mate.downloader.videomate.activities.GoogleSearchSpecificActivity;

/** Keeps the search's pages in the WebView and marks the screen loaded once a page is done. */
public final class SearchWebViewClient extends WebViewClient {
    public final GoogleSearchSpecificActivity activity;

    public SearchWebViewClient(GoogleSearchSpecificActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Nothing here sets the flag back to false; each later finished page just sets it again.
        activity.loaded = true;
    }
}
