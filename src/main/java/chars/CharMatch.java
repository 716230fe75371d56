package chars;

/** Library name: kotlin.text.CharsKt.equals(char, char, ignoreCase). */
public final class CharMatch {
    private CharMatch() {
    }

    public static boolean matches(char a, char b, boolean ignoreCase) {
        return kotlin.text.CharsKt.equals(a, b, ignoreCase);
    }
}
