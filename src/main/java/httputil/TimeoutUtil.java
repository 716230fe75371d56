package httputil;

/** Library name: OkHttp's checkDuration: a timeout given in seconds, in milliseconds. */
public final class TimeoutUtil {
    private TimeoutUtil() {
    }

    public static long checkDuration(long seconds) {
        return seconds * 1000;
    }
}
