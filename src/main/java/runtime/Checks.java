// Argument checks of the Kotlin runtime, as the lifecycle callbacks call them.
package runtime;

public final class Checks {
    private Checks() {}

    public static void checkNotNullParameter(String name, Object value) {
        if (value == null) throw new NullPointerException("Parameter specified as non-null is null: " + name);
    }
}
