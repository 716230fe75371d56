/*
 * Turns touch gestures on the player into actions on MediaPlayerActivity by reading and writing
 * its public fields directly. onDown clears the three drag flags and records brightness, volume
 * and playback position, so later scroll events measure each drag from where the gesture began.
 * The first scroll movement fixes the mode: vertical on the left half changes window brightness,
 * vertical on the right half changes music volume, and horizontal previews a seek target. onFling
 * commits that target. While the player is locked, taps outside the lock button only show the
 * brightness overlay.
 */
package app.listeners;

import android.graphics.Rect;
import android.media.AudioManager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.google.android.gms.internal.measurement.AppUtils;

import java.util.Locale;

import androidx.core.math.MathUtils;

import video.mate.downloader.videomate.ui.activities.MediaPlayerActivity;

/**
 * Handles touch gestures on the player surface:
 * single tap → controls or lock toggle, double tap → seek by 10 seconds,
 * horizontal scroll → seek, vertical scroll → brightness (left half) or volume (right half).
 */
public final class MediaPlayerGestureListener extends GestureDetector.SimpleOnGestureListener {

    /**
     * Double-tap jump in milliseconds, matching the "-10s" and "+10s" labels shown.
     */
    private static final long SEEK_OFFSET_MS = 10000L;

    public final MediaPlayerActivity activity;

    public MediaPlayerGestureListener(MediaPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        MediaPlayerActivity a = activity;

        // Returns false, leaving the tap unconsumed, while the view binding is not yet available.
        if (!a.isBindingReady()) {
            return false;
        }

        if (a.isLocked) {
            Rect rect = new Rect();
            // While locked, only a tap inside the lock button's bounds unlocks; any other tap just
            // shows the brightness overlay.
            a.binding.lockButton.getHitRect(rect);

            if (rect.contains((int) e.getX(), (int) e.getY())) {
                a.toggleLock();
                return true;
            }

            a.showBrightnessOverlay();
            return true;
        }

        if (a.controlsVisible) {
            a.hideControls();
        } else {
            a.showControls();
            // Showing the controls also restarts the auto-hide timer, so they disappear again
            // after a period without input.
            a.restartControlsHideTimer();
        }

        return true;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        MediaPlayerActivity a = activity;
        // A new touch clears every drag mode, so onScroll picks the mode afresh from this
        // gesture's first movement.
        a.isSeeking = false;
        a.isBrightnessDragging = false;
        a.isVolumeDragging = false;

        if (a.isLocked) {
            return true;
        }

        // Capture current brightness
        a.brightness = a.getWindow().getAttributes().screenBrightness;
        // A negative screenBrightness means the window follows the system setting. In that case
        // the system value is divided by 255, so 128 becomes about 0.5, and 0.5 is used if the
        // setting is missing.
        if (a.brightness < 0) {
            try {
                int brightnessInt = android.provider.Settings.System.getInt(
                        a.getContentResolver(),
                        android.provider.Settings.System.SCREEN_BRIGHTNESS
                );
                a.brightness = brightnessInt / 255f;
            } catch (android.provider.Settings.SettingNotFoundException expected) {
                a.brightness = 0.5f;
            }
        }

        // Capture current volume
        a.volumeLevel = a.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

        if (a.player != null) {
            // lastTapTime holds the playback position at touch-down and is the base from which
            // horizontal drags compute the seek target.
            a.lastTapTime = a.player.getCurrentPosition();
        }

        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        MediaPlayerActivity a = activity;

        if (a.isLocked) {
            a.showBrightnessOverlay();
            return true;
        }

        int width = a.binding.playerContainer.getWidth();
        // The left half of the player container seeks back and the right half seeks forward.
        if (e.getX() < width / 2f) {
            a.seekBy(-SEEK_OFFSET_MS);
            MediaPlayerActivity.showSeekOverlay(a, "-10s");
        } else {
            a.seekBy(SEEK_OFFSET_MS);
            MediaPlayerActivity.showSeekOverlay(a, "+10s");
        }

        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        MediaPlayerActivity a = activity;

        // Without the down event e1 there is no start point to measure a drag from, so the scroll
        // is not consumed.
        if (!a.isBindingReady() || a.isLocked || e1 == null) {
            return false;
        }

        // These deltas are the total distance since touch-down, not the per-event distances passed
        // in; deltaY is positive when the finger moves up.
        float deltaY = e1.getY() - e2.getY();
        float deltaX = e1.getX() - e2.getX();

        // The dominant axis of the total movement picks the branch.
        if (Math.abs(deltaY) > Math.abs(deltaX)) {
            // Vertical scroll => brightness or volume, depending on the side
            if (!a.isBrightnessDragging && !a.isSeeking) {
                int screenWidth = a.getResources().getDisplayMetrics().widthPixels;
                if (e1.getX() < screenWidth / 2f) {
                    a.isSeeking = true;
                } else {
                    a.isBrightnessDragging = true;
                }
            }

            if (a.isSeeking) {
                // LEFT SIDE: Brightness
                float newBrightness = a.brightness + (deltaY / a.binding.playerContainer.getHeight());

                WindowManager.LayoutParams layout = a.getWindow().getAttributes();
                // Clamped to 0.01–1.0, so it stays above zero and never reaches the negative
                // "follow system" value checked in onDown.
                layout.screenBrightness = Math.max(0.01f, Math.min(1.0f, newBrightness));
                a.getWindow().setAttributes(layout);

                a.binding.brightnessText.setText(((int) (layout.screenBrightness * 100)) + "%");

                a.binding.brightnessOverlay.setVisibility(View.VISIBLE);
                a.binding.brightnessOverlay.setAlpha(1f);
                // The overlay appears fully opaque and then fades out over 200 ms, ending with
                // PlayerUiRunnable code 3.
                a.binding.brightnessOverlay.animate()
                        .alpha(0f)
                        .setDuration(200)
                        .withEndAction(new PlayerUiRunnable(a, 3));

                return true;
            }

            if (a.isBrightnessDragging) {
                // RIGHT SIDE: Volume
                float videoHeight = a.binding.playerContainer.getHeight();
                // Each volume step takes containerHeight / maxVolume pixels. For example, 600 px
                // and a maximum of 15 give 40 px per step, so a 100 px upward drag adds 2 steps
                // after the int cast truncates.
                float scrollRange = videoHeight / a.maxVolume;
                int volumeOffset = (int) (deltaY / scrollRange);

                int newVolume = a.volumeLevel + volumeOffset;
                // Clamped to 0..maxVolume. Flags 0 sets the volume without showing the system
                // volume UI.
                newVolume = Math.max(0, Math.min(newVolume, a.maxVolume));

                a.audioManager.setStreamVolume(
                        AudioManager.STREAM_MUSIC,
                        newVolume,
                        0
                );

                // Integer percent, so 7 of 15 gives 46%.
                int percent = (newVolume * 100) / a.maxVolume;
                a.binding.volumeText.setText(percent + "%");

                a.binding.volumeOverlay.setVisibility(View.VISIBLE);
                a.binding.volumeOverlay.setAlpha(1f);
                a.binding.volumeOverlay.animate()
                        .alpha(0f)
                        .setDuration(200)
                        .withEndAction(new PlayerUiRunnable(a, 5));

                return true;
            }

        } else {
            // Horizontal scroll => seek
            if (!a.isVolumeDragging) {
                // isVolumeDragging marks a horizontal seek drag here. On its first event the
                // auto-hide job is cancelled, so the controls stay up while seeking.
                a.isVolumeDragging = true;
                if (a.controlsHideJob != null) {
                    a.controlsHideJob.cancel(null);
                }
            }

            // deltaX is start minus current, so negating it makes a rightward drag positive.
            float deltaX2 = -deltaX; // Drag distance, positive to the right

            if (a.player != null) {
                // For example, 10 px of drag to the right moves the target 5000 ms past lastTapTime.
                float seekRange = 500f; // milliseconds per pixel

                long newPositionMs = a.lastTapTime + (long) (deltaX2 * (seekRange));
                // An unknown duration (C.TIME_UNSET) bounds only the start.
                newPositionMs = Math.max(0, Math.min(newPositionMs,
                        a.player.getDuration() > 0 ? a.player.getDuration() : Long.MAX_VALUE));

                // This branch only previews the target; the seek happens when the finger lifts
                // (ViewTouchListener) or in onFling.
                a.seekTarget = newPositionMs;
                // The label shows the offset from the current playback position, not from
                // lastTapTime.
                long deltaMs = newPositionMs - a.player.getCurrentPosition();
                a.binding.seekOverlay.setVisibility(View.VISIBLE);
                a.binding.seekOverlay.setAlpha(1f);

                String sign = (deltaMs >= 0) ? "+" : "";
                String label = String.format(
                        Locale.getDefault(),
                        "%s%s",
                        sign,
                        AppUtils.formatDuration(Math.abs(deltaMs))
                );
                a.binding.seekDeltaText.setText(label);

                a.binding.currentTimeText.setText(AppUtils.formatDuration(newPositionMs));

                // Progress is a 0–100 percentage of the duration; when the duration is unknown the
                // bar shows 0.
                if (a.player.getDuration() > 0){
                a.binding.seekProgressBar.setProgress((int) (newPositionMs * 100 / a.player.getDuration()));
                }else{
                a.binding.seekProgressBar.setProgress((int) 0);
                }
            }
            return true;

        }
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        MediaPlayerActivity a = activity;
        // Only a fling that ends a horizontal seek drag commits a seek; other flings return false
        // and are not consumed.
        if (a.isVolumeDragging && a.player != null) {
            // The fling carries on from the previewed position; velocityX is in pixels per
            // second, so 2000 px/s adds 200 ms.
            long newPositionMs = a.seekTarget
                    + (long) (velocityX * 0.1);
            newPositionMs = MathUtils.clamp(
                    newPositionMs,
                    0L,
                    a.player.getDuration() > 0 ? a.player.getDuration() : Long.MAX_VALUE
            );

            a.player.seekTo(newPositionMs);

            MediaPlayerActivity.hideSeekOverlay(a);
            a.restartControlsHideTimer();

            // Clearing the flag ends seek mode for this gesture.
            a.isVolumeDragging = false;
            return true;
        }
        return false;
    }

}
