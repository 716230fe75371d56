// The list of measurement flags, read before a flag is.
package q7;

import java.util.Collections;
import java.util.List;

/**
 * a is Collections.emptyList(), which is immutable, so adding to it throws
 * UnsupportedOperationException.
 */
public final class g0_2 {
    public static final List a = Collections.emptyList();

    private g0_2() {}
}
