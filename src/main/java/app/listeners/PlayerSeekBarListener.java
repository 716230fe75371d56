/*
 * Drives seeking from the progress bar and treats progress as a 0–100 percentage of the player's
 * duration. During a drag only the time label changes; the seek happens once the touch ends.
 */
package app.listeners;

import android.widget.SeekBar;

import com.google.android.gms.internal.measurement.AppUtils;

import video.mate.downloader.videomate.ui.activities.MediaPlayerActivity;

/**
 * Listens to seekbar progress changes and updates the UI / player accordingly.
 */
public final class PlayerSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final MediaPlayerActivity activity;

    public PlayerSeekBarListener(MediaPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress set by code is ignored, so only user drags update the label.
        if (!fromUser) {
            return;
        }

        MediaPlayerActivity a = activity;
        if (a.player == null || !a.isBindingReady()) {
            return;
        }

        long duration = a.player.getDuration();
        // For example, a duration of 200000 ms at progress 25 gives 50000 ms.
        long newPosition = (duration * progress) / 100;
        a.binding.currentTimeText.setText(AppUtils.formatDuration(newPosition));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // The auto-hide job is cancelled for the length of the drag; onStopTrackingTouch restarts
        // the timer.
        if (activity.controlsHideJob != null) {
            activity.controlsHideJob.cancel(null);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        MediaPlayerActivity a = activity;
        if (a.player != null) {
            long duration = a.player.getDuration();
            long newPosition = (duration * seekBar.getProgress()) / 100;
            a.player.seekTo(newPosition);
        }

        a.restartControlsHideTimer();
    }
}
