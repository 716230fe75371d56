package Z3;

/** Library name (other version): kotlin.text StringsKt (equals, endsWith, replace). */
public final class m_2 {
    private m_2() {
    }

    /** equals */
    public static boolean G(String first, String second) {
        return first == null ? second == null : first.equals(second);
    }

    /** endsWith */
    public static boolean F(String text, String suffix) {
        return text.endsWith(suffix);
    }

    /** replace */
    public static String I(String text, String oldValue, String newValue) {
        return text.replace(oldValue, newValue);
    }
}
