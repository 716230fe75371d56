/*
 * Java-callable wrappers around Kotlin's startsWith and endsWith.
 */
package app.text;

import kotlin.text.StringsKt;

/** Library name: kotlin.text.StringsKt (startsWith/endsWith). */
public final class StringUtils {
    private StringUtils() {
    }

    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }

    public static boolean endsWith(String text, String suffix) {
        // Always case-sensitive, so endsWith("File.MP4", ".mp4") is false.
        return StringsKt.endsWith(text, suffix, false);
    }
}
