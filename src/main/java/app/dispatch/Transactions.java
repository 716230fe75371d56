/*
 * Returns a new SurfaceControl.Transaction on every call, so callers never share one; the class
 * has no instances.
 */
package app.dispatch;

import android.view.SurfaceControl;

/** Makes surface transactions. */
public final class Transactions {
    private Transactions() {
    }

    public static SurfaceControl.Transaction create() {
        return new SurfaceControl.Transaction();
    }
}
