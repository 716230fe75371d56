/*
 * Closes its VideoPlayerDialog once the player reports that playback ended. VideoPlayerDialog
 * registers it right after starting playback.
 */
package app.filesize;

import media.PlayerListener;

public final class DismissOnEndListener implements PlayerListener {
    public final VideoPlayerDialog dialog;

    @Override
    public final void onPlaybackStateChanged(int i) {
        // state 4: playback has ended
        if (i == 4) {
            this.dialog.dismiss();
        }
    }

    public DismissOnEndListener(VideoPlayerDialog videoPlayerDialog) {
        this.dialog = videoPlayerDialog;
    }
}
