/*
 * Overflow wraps silently. combineLong folds a long with Long.hashCode, which XORs its high and
 * low 32 bits, so combineLong(0, 31, 1L << 32) is (0 + 1) * 31 = 31. combineInt takes the value as
 * its first argument.
 */
package playback;

/** Steps of a data class hashCode for a long and an int field. */
public final class NumberHashing {
    private NumberHashing() {
    }

    public static int combineLong(int hash, int multiplier, long value) {
        return (hash + Long.hashCode(value)) * multiplier;
    }

    public static int combineInt(int value, int hash, int multiplier) {
        return (hash + value) * multiplier;
    }
}
