package text;

/** Library name: kotlin.text trim() and lastIndex. */
public final class TextExtensions {
    private TextExtensions() {
    }

    public static CharSequence trim(String text) {
        return kotlin.text.StringsKt.trim((CharSequence) text);
    }

    public static int lastIndex(CharSequence text) {
        return text.length() - 1;
    }
}
