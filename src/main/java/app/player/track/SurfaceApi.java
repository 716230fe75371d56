/*
 * Static helper that defers a surface transaction so it takes effect together with the next frame
 * the view hierarchy draws.
 */
package app.player.track;

import android.view.AttachedSurfaceControl;
import android.view.SurfaceControl;

/** Surface helpers. */
public final class SurfaceApi {
    private SurfaceApi() {
    }

    /** Applies the transaction with the root's next draw. */
    public static void applyOnDraw(AttachedSurfaceControl root, SurfaceControl.Transaction transaction) {
        root.applyTransactionOnDraw(transaction);
    }
}
