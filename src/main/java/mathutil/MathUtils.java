package mathutil;

import ranges.IntStepRange;

/** Library name: kotlin.ranges.until. */
public final class MathUtils {
    private MathUtils() {
    }

    public static IntStepRange rangeUntil(int from, int to) {
        return new IntStepRange(from, to - 1);
    }
}
