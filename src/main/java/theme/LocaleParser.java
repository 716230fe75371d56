/*
 * Turns a tag list such as "en-US,fr" into a two-locale LocaleList.
 */
package theme;

import android.os.LocaleList;

/** Parses comma-separated language tags. */
public final class LocaleParser {
    private LocaleParser() {
    }

    public static LocaleList parse(String tags) {
        return LocaleList.forLanguageTags(tags);
    }
}
