package collections;

/** Library name: kotlin's joinToString with its defaults (null prefix or postfix = none). */
public final class Joining {
    private Joining() {
    }

    public static String joinToString(Iterable<?> items, CharSequence separator, CharSequence prefix, CharSequence postfix, Object transform, int defaultsMask) {
        StringBuilder out = new StringBuilder(prefix == null ? "" : prefix);
        String between = "";
        for (Object item : items) {
            out.append(between).append(item);
            between = separator.toString();
        }
        return out.append(postfix == null ? "" : postfix).toString();
    }
}
