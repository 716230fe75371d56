/*
 * Stores the value a WebView script evaluation returns into url; handler and tag are kept beside
 * it for whoever reads url later.
 */
package app.dispatch;

import android.webkit.ValueCallback;

/** Receives the page URL a tab's script returned, for a media event handler; tag is what was sent with it. */
public final class UrlCallback implements ValueCallback<String> {
    public final MediaEventHandler handler;
    public final String tag;
    public String url;

    public UrlCallback(MediaEventHandler handler, String tag) {
        this.handler = handler;
        this.tag = tag;
    }

    @Override
    public void onReceiveValue(String value) {
        // Only assigns url; nothing on handler is called here.
        url = value;
    }
}
