package app.internal;

/** Library name: kotlin Intrinsics.checkNotNullExpressionValue. */
public final class Checks {
    private Checks() {
    }

    public static void checkExpressionNotNull(String expression, Object value) {
        intrinsics.Checks.checkNotNullExpressionValue(expression, value);
    }
}
