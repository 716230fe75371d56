package app.helpers;

import android.net.Uri;

/** URL text helpers for bookmarks. */
public final class TextUtil {
    private TextUtil() {
    }

    /** The site icon's usual address for url's host, e.g. https://a.org/x -> https://a.org/favicon.ico; null without a host. */
    public static String faviconUrl(String url) {
        Uri uri = Uri.parse(url);
        // Text without a scheme, such as a.org/x, parses with no host and yields null.
        if (uri.getHost() == null) {
            return null;
        }
        return uri.getScheme() + "://" + uri.getHost() + "/favicon.ico";
    }
}
