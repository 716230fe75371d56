/*
 * Takes the larger value on each edge; for example, left 4 and left 8 give 8.
 */
package edges;

import androidx.core.graphics.Insets;

/** Insets helpers. */
public final class EdgeInsets {
    private EdgeInsets() {
    }

    public static Insets max(Insets a, Insets b) {
        return Insets.max(a, b);
    }
}
