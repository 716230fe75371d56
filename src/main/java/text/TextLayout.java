package text;

/** Library name: kotlin.text trimIndent(). */
public final class TextLayout {
    private TextLayout() {
    }

    public static String format(String text) {
        return kotlin.text.StringsKt.trimIndent(text);
    }
}
