/*
 * Adds nothing to i_2; its constructor passes the framework controls straight to super.
 */
package z3;

import android.media.session.MediaController;

/** Library name: MediaControllerCompat's API 29 TransportControls. */
public final class y_2 extends i_2 {
    public y_2(MediaController.TransportControls controls) {
        super(controls);
    }
}
