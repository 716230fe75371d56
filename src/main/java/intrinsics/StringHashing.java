/*
 * A null string adds 0 and int overflow wraps; for example combine(1, "a", 31) is (1 + 97) * 31 =
 * 3038.
 */
package intrinsics;

/** One step of a data class hashCode: (hash + the string's hash) times the multiplier. */
public final class StringHashing {
    private StringHashing() {
    }

    public static int combine(int hash, String value, int multiplier) {
        return (hash + (value == null ? 0 : value.hashCode())) * multiplier;
    }
}
