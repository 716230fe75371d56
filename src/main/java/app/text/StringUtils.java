package app.text;

import kotlin.text.StringsKt;

/** Library name: kotlin.text.StringsKt (startsWith/endsWith); also used as text.StringUtils and qb.StringUtils. */
public class StringUtils {
    protected StringUtils() {
    }

    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }

    public static boolean endsWith(String text, String suffix) {
        return StringsKt.endsWith(text, suffix, false);
    }
}
