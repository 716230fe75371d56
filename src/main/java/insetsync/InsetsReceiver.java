/*
 * Each receiver keeps its own copy of the visible and stable insets and reads them in applyInsets,
 * so both fields must be set before that call.
 */
package insetsync;

import androidx.core.graphics.Insets;

/** Receives visible and stable insets and applies them. */
public abstract class InsetsReceiver {
    public Insets insets = Insets.NONE;
    public Insets stableInsets = Insets.NONE;

    public abstract void applyInsets();
}
