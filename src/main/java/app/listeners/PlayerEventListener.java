/*
 * Keeps the player screen's controls in step with player events. Each callback first checks
 * isBindingReady() before touching the binding, then swaps the play button icon, shows or hides
 * the buffering indicator, and restarts or cancels the activity's two hide timers.
 */
package app.listeners;

import android.view.View;

import kotlinx.coroutines.Job;

import androidx.media3.common.Player;

import video.mate.downloader.R;
import video.mate.downloader.videomate.ui.activities.MediaPlayerActivity;

import databinding.PlayerBinding;
import kotlin.jvm.internal.Intrinsics;

public final class PlayerEventListener implements Player.Listener {
   public final MediaPlayerActivity activity;

   public PlayerEventListener(MediaPlayerActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onIsPlayingChanged(boolean isPlaying) {
      MediaPlayerActivity activity = this.activity;
      // When the binding is not ready the event is dropped, not queued, so the screen stays as it
      // was until a later event arrives.
      if (activity.isBindingReady()) {
         PlayerBinding binding = activity.binding;
         Intrinsics.checkNotNull(binding);
         binding.playButton.setImageResource(isPlaying ? R.drawable.ic_pause : R.drawable.ic_play);
         // While playing, both hide timers restart. When playback stops, neither restarts, and
         // each existing job is cancelled.
         if (isPlaying) {
            activity.restartControlsHideTimer();
            activity.restartSeekHideTimer();
         } else {
            // cancel(null) cancels with no cause; a job that has already completed is left as it
            // is.
            Job job = activity.controlsHideJob;
            if (job != null) {
               job.cancel(null);
            }

            job = activity.seekHideJob;
            if (job != null) {
               job.cancel(null);
            }
         }
      }

   }

   @Override
   public final void onPlaybackStateChanged(int state) {
      MediaPlayerActivity activity = this.activity;
      if (activity.isBindingReady()) {
         // The state values are the media3 Player states: 2 buffering shows the indicator, 3 ready
         // hides it and restarts the seek hide timer, 4 ended shows the replay icon and the
         // controls, and any other state, such as 1 idle, just hides the indicator.
         if (state != 2) {
            if (state != 3) {
               if (state != 4) {
                  PlayerBinding binding = activity.binding;
                  Intrinsics.checkNotNull(binding);
                  binding.bufferingIndicator.setVisibility(View.GONE);
               } else {
                  // In state 4, only seekHideJob is cancelled. controlsHideJob is left as is
                  // before showControls().
                  Job seekHideJob = activity.seekHideJob;
                  if (seekHideJob != null) {
                     seekHideJob.cancel(null);
                  }

                  PlayerBinding binding = activity.binding;
                  Intrinsics.checkNotNull(binding);
                  binding.playButton.setImageResource(R.drawable.ic_replay);
                  activity.showControls();
               }
            } else {
               PlayerBinding binding = activity.binding;
               Intrinsics.checkNotNull(binding);
               binding.bufferingIndicator.setVisibility(View.GONE);
               activity.restartSeekHideTimer();
            }
         } else {
            PlayerBinding binding = activity.binding;
            Intrinsics.checkNotNull(binding);
            binding.bufferingIndicator.setVisibility(View.VISIBLE);
         }
      }

   }
}
