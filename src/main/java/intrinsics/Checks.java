/*
 * Wraps Kotlin's Intrinsics checks for Java callers. These wrappers take the name first and the
 * value second, then pass both to Intrinsics in its own value-first order. The null checks throw
 * when the value is null, so code after them runs only with a non-null value. sanitizeStackTrace
 * trims a throwable's frames so that a reported error points past a helper class.
 */
package intrinsics;

import kotlin.jvm.internal.Intrinsics;

/** Library name: kotlin.jvm.internal.Intrinsics (name first, value second). */
public final class Checks {
    private Checks() {
    }

    /**
     * Null-safe: two nulls are equal, one null is not, and otherwise first.equals(second) decides.
     */
    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void checkNotNull(Object value) {
        Intrinsics.checkNotNull(value);
    }

    /**
     * The arguments are swapped on the way in, so checkNotNullExpressionValue("getIntent()", null)
     * throws a NullPointerException that names that expression.
     */
    public static void checkNotNullExpressionValue(String expression, Object value) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /**
     * Same reordering: a null value throws a NullPointerException naming paramName, and a non-null
     * value returns with no effect.
     */
    public static void checkNotNullParameter(String paramName, Object value) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    /**
     * Always throws UninitializedPropertyAccessException naming the property, so this method never
     * returns normally.
     */
    public static void throwUninitializedPropertyAccessException(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    /** Drops the stack frames up to the last one of className, so the trace starts at the caller. */
    public static <T extends Throwable> T sanitizeStackTrace(T throwable, String className) {
        // className must be the binary name that StackTraceElement.getClassName reports, such as
        // "intrinsics.Checks".
        StackTraceElement[] trace = throwable.getStackTrace();
        // The last matching frame wins. For frames Checks, Checks, Caller, Main the loop ends with
        // last at 1, and the copy keeps Caller, Main.
        int last = -1;
        for (int i = 0; i < trace.length; i++) {
            if (className.equals(trace[i].getClassName())) {
                last = i;
            }
        }
        // With no match, last stays -1 and the copy starts at 0, so every frame is kept. The same
        // throwable is returned, not a new one.
        throwable.setStackTrace(java.util.Arrays.copyOfRange(trace, last + 1, trace.length));
        return throwable;
    }
}
