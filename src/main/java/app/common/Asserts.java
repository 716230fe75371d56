/*
 * checkState throws a messageless IllegalStateException when its argument is false.
 */
package app.common;

/** State checks. */
public final class Asserts {
    private Asserts() {
    }

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}
