// Library statics: checkNotEmpty.
package c7;

public final class v_2 {
    public static String c(String value) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return value;
    }
}
