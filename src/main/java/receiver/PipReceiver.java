/*
 * Runs picture-in-picture controls on MediaPlayerActivity. Stop finishes the activity, play and
 * pause go to the player, and rewind and fast forward seek 10 s back or forward. After a handled
 * control, it rebuilds the picture-in-picture actions from playWhenReady so the play or pause
 * button matches. target must be a MediaPlayerActivity, whatever kind holds.
 */
package receiver;

import android.app.PictureInPictureParams;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import video.mate.downloader.videomate.ui.activities.MediaPlayerActivity;

/** Broadcast receiver; kind 1 runs MediaPlayerActivity's picture-in-picture actions. */
public final class PipReceiver extends BroadcastReceiver {
    public final int kind;
    public final Object target;

    public PipReceiver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        MediaPlayerActivity a = (MediaPlayerActivity) target;
        String action = intent.getAction();
        // Checked before the player test, so stop finishes the activity even when no player
        // exists.
        if ("video.mate.downloader.STOP_PLAYBACK".equals(action)) {
            a.finish();
            return;
        }
        // A null action or a missing player ends here, with nothing changed.
        if (a.player == null || action == null) {
            return;
        }
        switch (action) {
            case "video.mate.downloader.PIP_PLAY":
                a.player.play();
                break;
            case "video.mate.downloader.PIP_PAUSE":
                a.player.pause();
                break;
            case "video.mate.downloader.PIP_REWIND":
                // seekBy takes milliseconds, so -10000 moves 10 s back and fast forward's +10000
                // moves 10 s ahead.
                a.seekBy(-10000L);
                break;
            case "video.mate.downloader.PIP_FAST_FORWARD":
                a.seekBy(10000L);
                break;
            default:
                // Unknown actions return before the params are rebuilt.
                return;
        }
        // The play/pause action follows the state just asked for.
        if (Build.VERSION.SDK_INT >= 26) {
            // PictureInPictureParams exists only from API 26; below that the actions are left as
            // they were. After PIP_PAUSE, playWhenReady is false, so the actions are built for the
            // paused state.
            a.setPictureInPictureParams(new PictureInPictureParams.Builder()
                    .setActions(a.buildPipActions(a.player.getPlayWhenReady())).build());
        }
    }
}
