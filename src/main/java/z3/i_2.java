/*
 * Holds the framework TransportControls in a public final field that subclasses set through super.
 */
package z3;

import android.media.session.MediaController;

/** Library name: MediaControllerCompat.TransportControls over the framework's. */
public class i_2 {
    public final MediaController.TransportControls controls;

    public i_2(MediaController.TransportControls controls) {
        this.controls = controls;
    }
}
