package wa;

import kotlin.collections.CollectionsKt;

/** Library name: kotlin.collections.CollectionsKt; L = joinToString with its defaults (prefix and postfix empty). */
public final class j {
    private j() {
    }

    public static String L(Iterable<?> items, CharSequence separator, CharSequence prefix, CharSequence postfix, Object transform, int mask) {
        return CollectionsKt.joinToString(items, separator, prefix == null ? "" : prefix, postfix == null ? "" : postfix, -1, "...", null);
    }
}
