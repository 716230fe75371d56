package text;

import kotlin.text.StringsKt;

/** Library name: kotlin.text.contains(other, ignoreCase). */
public final class PrefixStringsKt {
    private PrefixStringsKt() {
    }

    public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }
}
