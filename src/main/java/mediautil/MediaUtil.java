/*
 * constrain clamps value into min..max. For example, constrain(15, 0, 10) is 10 and constrain(-5,
 * 0, 10) is 0. When min exceeds max, the result is min.
 */
package mediautil;

/** Media number helpers. */
public final class MediaUtil {
    private MediaUtil() {
    }

    public static long constrain(long value, long min, long max) {
        return Math.max(min, Math.min(value, max));
    }
}
