/*
 * plus returns a fixed-size list of first then second; adding or removing throws.
 */
package app.context;

import java.util.Arrays;
import java.util.List;

/** Combines context elements. */
public final class Contexts {
    private Contexts() {
    }

    public static List<Object> plus(Object first, Object second) {
        return Arrays.asList(first, second);
    }
}
