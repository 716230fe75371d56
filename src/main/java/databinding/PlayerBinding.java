/*
 * Keeps the player screen's views in final fields. Many views appear under two or three names that
 * point at one object, so code written against either name reaches the same view. Nothing here
 * inflates or finds views; the constructor only stores what it is given. Fields with no matching
 * parameter are filled by chained assignment.
 */
package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;

/**
 * Views of activity_media_player, bound by MediaPlayerActivity.onCreate. The listeners read
 * playPauseButton as playButton, loadingIndicator as bufferingIndicator, topControls/bottomControls
 * as topBar/bottomBar, playerView as playerContainer, seekText as seekDeltaText, progressBar as
 * seekProgressBar, brightnessOverlay/volumeOverlay as rewindOverlay/forwardOverlay (hidden at the end
 * of the gesture fades), seekOverlay as gestureOverlay and lockedTextOverlay as lockOverlay or
 * messageOverlay.
 */
public final class PlayerBinding {
    public final ConstraintLayout root, controlsContainer;
    public final ImageView backButton, fastForwardButton, fullscreenButton, lockButton, pipButton, playPauseButton,
            playButton, rewindButton, settingsButton;
    public final LinearLayout bottomControls, bottomBar, brightnessOverlay, rewindOverlay, seekOverlay, gestureOverlay,
            topControls, topBar, volumeOverlay, forwardOverlay;
    public final TextView brightnessText, currentTimeText, lockedTextOverlay, lockOverlay, messageOverlay, seekText,
            seekDeltaText, titleText, totalTimeText, volumeText;
    public final ProgressBar loadingIndicator, bufferingIndicator;
    public final PlayerView playerView, playerContainer;
    public final SeekBar progressBar, seekProgressBar;

    public PlayerBinding(ConstraintLayout root, ImageView backButton, LinearLayout bottomControls,
            LinearLayout brightnessOverlay, TextView brightnessText, ConstraintLayout controlsContainer,
            TextView currentTimeText, ImageView fastForwardButton, ImageView fullscreenButton,
            ProgressBar loadingIndicator, ImageView lockButton, TextView lockedTextOverlay, ImageView pipButton,
            ImageView playPauseButton, PlayerView playerView, SeekBar progressBar, ImageView rewindButton,
            LinearLayout seekOverlay, TextView seekText, ImageView settingsButton, TextView titleText,
            LinearLayout topControls, TextView totalTimeText, LinearLayout volumeOverlay, TextView volumeText) {
        this.root = root;
        this.backButton = backButton;
        // bottomBar and bottomControls are one LinearLayout, so hiding it through either name
        // hides it for both.
        this.bottomControls = this.bottomBar = bottomControls;
        // rewindOverlay is the brightness overlay itself, so showing or fading either one changes
        // the other.
        this.brightnessOverlay = this.rewindOverlay = brightnessOverlay;
        this.brightnessText = brightnessText;
        this.controlsContainer = controlsContainer;
        this.currentTimeText = currentTimeText;
        this.fastForwardButton = fastForwardButton;
        this.fullscreenButton = fullscreenButton;
        // bufferingIndicator is the same ProgressBar as loadingIndicator, so toggling either
        // changes the one spinner.
        this.loadingIndicator = this.bufferingIndicator = loadingIndicator;
        this.lockButton = lockButton;
        // Three names share one TextView, so text set as the lock message can be overwritten by
        // text set through messageOverlay.
        this.lockedTextOverlay = this.lockOverlay = this.messageOverlay = lockedTextOverlay;
        this.pipButton = pipButton;
        this.playPauseButton = this.playButton = playPauseButton;
        this.playerView = this.playerContainer = playerView;
        // seekProgressBar and progressBar are one SeekBar, which holds a single change listener,
        // so a listener set through one name replaces any set through the other.
        this.progressBar = this.seekProgressBar = progressBar;
        this.rewindButton = rewindButton;
        this.seekOverlay = this.gestureOverlay = seekOverlay;
        this.seekText = this.seekDeltaText = seekText;
        this.settingsButton = settingsButton;
        this.titleText = titleText;
        this.topControls = this.topBar = topControls;
        this.totalTimeText = totalTimeText;
        // forwardOverlay is the volume overlay, just as rewindOverlay reuses the brightness
        // overlay.
        this.volumeOverlay = this.forwardOverlay = volumeOverlay;
        this.volumeText = volumeText;
    }
}
