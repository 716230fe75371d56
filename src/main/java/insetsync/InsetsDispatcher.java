/*
 * Keeps the receivers and the visible and stable insets meant for them; both insets start at
 * Insets.NONE, zero on every side.
 */
package insetsync;

import androidx.core.graphics.Insets;

import java.util.ArrayList;

/** Hands the latest visible and stable insets to its receivers. */
public class InsetsDispatcher {
    public final ArrayList<InsetsReceiver> receivers = new ArrayList<>();
    public Insets insets = Insets.NONE;
    public Insets stableInsets = Insets.NONE;
}
