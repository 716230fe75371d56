/*
 * Holds one shared immutable empty map; Collections.emptyMap rejects puts, so adding tags needs a
 * copy.
 */
package cc;

import java.util.Collections;
import java.util.Map;

/** The empty tag map a new request starts with. */
public final class DefaultAdapters {
    public static final Map<Object, Object> EMPTY = Collections.emptyMap();

    private DefaultAdapters() {
    }
}
