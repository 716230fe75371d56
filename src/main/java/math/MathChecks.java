/*
 * Both checks throw on bad input and do nothing otherwise. checkNonNegative("count", -3) throws an
 * IllegalArgumentException reading "count (-3) must be >= 0", and zero passes.
 */
package math;

/** Library name: guava MathPreconditions. */
public final class MathChecks {
    private MathChecks() {
    }

    public static void checkNonNegative(String role, long value) {
        if (value < 0) {
            throw new IllegalArgumentException(role + " (" + value + ") must be >= 0");
        }
    }

    public static void checkRoundingUnnecessary(boolean exact) {
        if (!exact) {
            throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
        }
    }
}
