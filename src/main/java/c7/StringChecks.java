// Library statics: checkNotEmpty.
package c7;

public final class StringChecks {
    /**
     * Returns the value unchanged. Null or empty throws, but a whitespace-only string passes.
     */
    public static String c(String value) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return value;
    }
}
