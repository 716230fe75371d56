// A tab as the settings toggles see it: its page settings.
package web;

import android.webkit.WebSettings;

/**
 * userAgent is static, so all tabs share one value, while settings belongs to each instance and is
 * fixed at construction.
 */
public class TabModel {
    /** The user agent a tab goes back to when the desktop one is turned off; null is the WebView's own. */
    public static String userAgent;
    public final WebSettings settings;

    public TabModel(WebSettings settings) {
        this.settings = settings;
    }
}
