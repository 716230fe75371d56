/*
 * Turns typed address-bar input into a loadable URL or a search URL.
 */
package app.util;

import android.util.Patterns;
import android.webkit.URLUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class UrlUtils {
    public static final Pattern urlPattern = Pattern.compile("(?i)((?:http|https|file)://|(?:inline|data|about|javascript):|(?:.*:.*@))(.*)");

    static {
        Pattern.compile("^http://(.*?)/?$");
        Pattern.compile("(?i)((?:http|https|file):\\/\\/|(?:inline|data|about|javascript):|(?:.*:.*@))(.*)");
    }

    public static String normalizeUrl(String url, String prefSearchEngine) {
        String trimmedUrl = url.trim();
        boolean hasSpace = trimmedUrl.indexOf(32) != -1;
        Matcher matcher = urlPattern.matcher(trimmedUrl);
        if (matcher.matches()) {
            String protocol = matcher.group(1);
            String lcProtocol = protocol.toLowerCase();
            if (!lcProtocol.equals(protocol)) {
                trimmedUrl = new StringBuilder(lcProtocol).append(matcher.group(2)).toString();
            }
            if (hasSpace && Patterns.WEB_URL.matcher(trimmedUrl).matches()) {
                return trimmedUrl.replace(" ", "%20");
            }
            return trimmedUrl;
        } else if (hasSpace || !Patterns.WEB_URL.matcher(trimmedUrl).matches()) {
            return URLUtil.composeSearchUrl(trimmedUrl, prefSearchEngine, "%s");
        } else {
            return URLUtil.guessUrl(trimmedUrl);
        }
    }
}
