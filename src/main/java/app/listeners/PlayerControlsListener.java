/*
 * Dispatches taps on the media player's controls by the mode fixed at construction, each case
 * acting on the MediaPlayerActivity it was given. Most cases call straight into the activity's own
 * methods for seeking, fullscreen, closing and locking. Play/pause, the settings menu and
 * picture-in-picture first read the activity's player field and do little more than show a toast,
 * or nothing, while it is null. The picture-in-picture case also reads the player view's size
 * through the binding.
 */
package app.listeners;

import android.app.AlertDialog;
import android.app.PictureInPictureParams;
import android.os.Build;
import android.util.Log;
import android.util.Rational;
import android.view.View;
import android.widget.Toast;

import databinding.PlayerBinding;
import video.mate.downloader.videomate.ui.activities.MediaPlayerActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler for the controls of MediaPlayerActivity, selected by mode: play/pause, seek back and
 * forward by ten seconds, fullscreen toggle, close, the playback settings menu, lock toggle and
 * picture-in-picture.
 *
 * <p>Picture-in-picture needs API 26 and a started player; the aspect ratio follows the player view
 * and falls back to 16:9.
 */
public final class PlayerControlsListener implements View.OnClickListener {

    public final int mode;
    public final MediaPlayerActivity activity;

    public PlayerControlsListener(MediaPlayerActivity mediaPlayerActivity, int mode) {
        this.mode = mode;
        this.activity = mediaPlayerActivity;
    }

    @Override
    public final void onClick(View view) {
        int width;
        int height;
        int mode = this.mode;
        MediaPlayerActivity activity = this.activity;
        switch (mode) {
            // With no player the tap is ignored; otherwise, after toggling, the controls are shown
            // and their hide timer restarts, so the controls stay up after the tap.
            case 0: {
                y3.y_2 mediaPlayer = activity.player;
                if (mediaPlayer != null) {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                    } else {
                        mediaPlayer.j0();
                    }
                    activity.showControls();
                    activity.restartControlsHideTimer();
                    return;
                }
                return;
            }
            case 1: {
                // seekBy takes milliseconds here: -10000 moves ten seconds back and 10000 ten
                // seconds forward.
                activity.seekBy(-10000L);
                return;
            }
            case 2: {
                activity.seekBy(10000L);
                return;
            }
            case 3: {
                // The flag is flipped first, and wasFullscreen keeps the old value: entering
                // fullscreen requests orientation 6 and hides the controls, leaving it requests -1
                // and shows them again.
                boolean wasFullscreen = activity.isFullscreen;
                activity.isFullscreen = !wasFullscreen;
                if (!wasFullscreen) {
                    activity.setRequestedOrientation(6);
                    activity.hideControls();
                    return;
                } else {
                    activity.setRequestedOrientation(-1);
                    activity.showControls();
                    return;
                }
            }
            case 4: {
                activity.finish();
                return;
            }
            case 5: {
                // A null player gets a toast instead of the dialog; otherwise a taps on the three
                // entries go to MediaMenuClickListener in mode 0.
                if (activity.player == null) {
                    Toast.makeText(activity, "Player not ready.", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle("Playback Settings");
                    builder.setItems(new String[]{"Playback Speed", "Audio Tracks", "Subtitle Tracks"}, new MediaMenuClickListener(0, activity));
                    builder.show();
                    return;
                }
            }
            case 6: {
                activity.toggleLock();
                return;
            }
            default: {
                // Below API 26 the tap does nothing, since PictureInPictureParams needs that
                // level; a null player, or one whose e() returns 1, gets a toast instead.
                int sdkInt = Build.VERSION.SDK_INT;
                if (sdkInt < 26) {
                    return;
                }
                y3.y_2 mediaPlayer = activity.player;
                if (mediaPlayer == null || mediaPlayer.e() == 1) {
                    Toast.makeText(activity, "Playback not started.", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Width and height fall back on their own: a ready binding with a 1080 by 608 view
                // gives 1080:608, no ready binding gives 16:9, and a laid-out width with zero
                // height gives width:9.
                if (activity.isBindingReady()) {
                    PlayerBinding binding = activity.binding;
                    Intrinsics.checkNotNull(binding);
                    if (binding.playerView.getWidth() > 0) {
                        PlayerBinding currentBinding = activity.binding;
                        Intrinsics.checkNotNull(currentBinding);
                        width = currentBinding.playerView.getWidth();
                    } else {
                        width = 16;
                    }
                } else {
                    width = 16;
                }

                if (activity.isBindingReady()) {
                    PlayerBinding binding = activity.binding;
                    Intrinsics.checkNotNull(binding);
                    if (binding.playerView.getHeight() > 0) {
                        PlayerBinding currentBinding = activity.binding;
                        Intrinsics.checkNotNull(currentBinding);
                        height = currentBinding.playerView.getHeight();
                    } else {
                        height = 9;
                    }
                } else {
                    height = 9;
                }
                Rational rational = new Rational(width, height);
                PictureInPictureParams.Builder aspectRatio = new PictureInPictureParams.Builder().setAspectRatio(rational);
                // From API 31 the params also carry the actions from buildPipActions, which
                // receives the player's current isPlaying value.
                if (sdkInt >= 31) {
                    y3.y_2 currentPlayer = activity.player;
                    Intrinsics.checkNotNull(currentPlayer);
                    aspectRatio.setActions(activity.buildPipActions(currentPlayer.isPlaying()));
                }
                // Any exception from entering picture-in-picture is logged under the
                // MediaPlayerActivity tag and the tap ends with no other change.
                try {
                    activity.enterPictureInPictureMode(aspectRatio.build());
                    return;
                } catch (Exception e) {
                    Log.e("MediaPlayerActivity", "PiP Error", e);
                    return;
                }
            }
        }
    }
}
