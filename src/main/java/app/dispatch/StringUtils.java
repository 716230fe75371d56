/*
 * Joins two or three strings with Java's + operator, so a null argument appears as the text null.
 */
package app.dispatch;

/** The outlined string concatenation helper. */
public final class StringUtils {
    private StringUtils() {
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }
}
