/*
 * Runs one of several player-screen tasks on MediaPlayerActivity, chosen by the mode fixed at
 * construction. The controller task reads and writes the activity's playerListener future, player,
 * restoreState and pipJob fields. A null future on the live-activity path fails checkNotNull and
 * is handled like a connection failure. The other tasks touch only the binding or show a toast.
 */
package app.listeners;

import android.util.Log;
import android.widget.Toast;
import android.view.View;

import java.util.concurrent.TimeUnit;

import androidx.lifecycle.LifecycleOwnerKt;

import databinding.PlayerBinding;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import com.google.common.util.concurrent.ListenableFuture;
import video.mate.downloader.videomate.ui.activities.MediaPlayerActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * Runnable tasks for MediaPlayerActivity, selected by mode.
 *
 * <p>Mode 0 connects the media controller once its future completes, attaches it to the player view
 * and restarts the position job; if the activity is already finishing, the controller is released
 * instead. Mode 2 warns that the network connection was lost. The other modes hide an overlay view.
 */
public final class PlayerUiRunnable implements Runnable {

    public final int mode;
    public final MediaPlayerActivity activity;

    public PlayerUiRunnable(MediaPlayerActivity mediaPlayerActivity, int mode) {
        this.mode = mode;
        this.activity = mediaPlayerActivity;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        MediaPlayerActivity activity = this.activity;
        switch (mode) {
            case 0: {
                try {
                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        ListenableFuture<y3.y_2> controllerFuture = activity.playerListener;
                        Intrinsics.checkNotNull(controllerFuture);
                        // get blocks the calling thread for up to five seconds; a timeout or a
                        // failed connection lands in the catch below.
                        activity.player = controllerFuture.get(5L, TimeUnit.SECONDS);
                        // The player is attached to the view only when the binding is ready, but
                        // the listener, service, saved state and position job are set up either
                        // way.
                        if (activity.isBindingReady()) {
                            PlayerBinding binding = activity.binding;
                            Intrinsics.checkNotNull(binding);
                            binding.playerView.setPlayer(activity.player);
                        }
                        y3.y_2 mediaPlayer = activity.player;
                        if (mediaPlayer != null) {
                            // playerListenerImpl is passed to the player's e0, and the playback
                            // service starts before any saved state is replayed.
                            mediaPlayer.e0(activity.playerListenerImpl);
                            activity.startPlaybackService();
                            // The state saved before a recreate goes to the first controller only.
                            Runnable restoreState = activity.restoreState;
                            // The field is cleared before the runnable runs, so it stays unset
                            // even if the runnable throws.
                            activity.restoreState = null;
                            if (restoreState != null) {
                                restoreState.run();
                            }
                            Job job = activity.pipJob;
                            // Only the newest job is kept in pipJob; the previous one is
                            // cancelled before being replaced.
                            if (job != null) {
                                job.cancel(null);
                            }
                            // The new job runs PositionSaveCoroutine in mode 0 in the activity's
                            // lifecycle scope, so it also ends when that lifecycle is destroyed.
                            activity.pipJob = BuildersKt.launch(
                                    LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PositionSaveCoroutine(activity, null, 0));
                        }
                    } else {
                        // When the activity is finishing or destroyed, get waits with no timeout
                        // and the resulting player's Y is called; a null future or a null result
                        // skips this.
                        ListenableFuture<y3.y_2> controllerFuture = activity.playerListener;
                        if (controllerFuture != null) {
                            y3.y_2 mediaPlayer = controllerFuture.get();
                            if (mediaPlayer != null) {
                                mediaPlayer.Y();
                            }
                        }
                    }
                    return;
                } catch (Exception e) {
                    Log.e("MediaPlayerActivity", "Controller connection failed", e);
                    // Without a ready binding the failure is only logged and the activity stays
                    // open.
                    if (activity.isBindingReady()) {
                        Toast.makeText(activity, "Error connecting to service", Toast.LENGTH_SHORT).show();
                        activity.finish();
                        return;
                    }
                    return;
                }
            }
            // Mode 1 hides messageOverlay, 4 lockOverlay and any mode outside 0 to 5
            // gestureOverlay, each only when the binding is ready; 3 and 5 skip that check, so a
            // null binding there throws NullPointerException.
            case 1: {
                if (activity.isBindingReady()) {
                    PlayerBinding binding = activity.binding;
                    Intrinsics.checkNotNull(binding);
                    binding.messageOverlay.setVisibility(View.GONE);
                    return;
                }
                return;
            }
            case 2: {
                // Mode 2 needs no binding and only shows a long toast.
                Toast.makeText(activity, "Network connection lost. Playback may be affected.", Toast.LENGTH_LONG)
                        .show();
                return;
            }
            case 3: {
                PlayerBinding binding = activity.binding;
                Intrinsics.checkNotNull(binding);
                binding.rewindOverlay.setVisibility(View.GONE);
                return;
            }
            case 4: {
                if (activity.isBindingReady()) {
                    PlayerBinding binding = activity.binding;
                    Intrinsics.checkNotNull(binding);
                    binding.lockOverlay.setVisibility(View.GONE);
                    return;
                }
                return;
            }
            case 5: {
                PlayerBinding binding = activity.binding;
                Intrinsics.checkNotNull(binding);
                binding.forwardOverlay.setVisibility(View.GONE);
                return;
            }
            default: {
                if (activity.isBindingReady()) {
                    PlayerBinding binding = activity.binding;
                    Intrinsics.checkNotNull(binding);
                    binding.gestureOverlay.setVisibility(View.GONE);
                    return;
                }
                return;
            }
        }
    }
}
