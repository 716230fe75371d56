/*
 * Ignores kind and always casts target to MediaPlayerActivity. Every touch goes to its gesture
 * detector first. Lifting the finger after a tracked drag then commits the seek.
 */
package compat;

import android.view.MotionEvent;
import android.view.View;

import video.mate.downloader.videomate.ui.activities.MediaPlayerActivity;

/** Touch listener; kind 1 feeds the player surface's touches to MediaPlayerActivity's gesture detector. */
public final class ViewTouchListener implements View.OnTouchListener {
    public final int kind;
    public final Object target;

    public ViewTouchListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        MediaPlayerActivity a = (MediaPlayerActivity) target;
        a.gestureDetector.onTouchEvent(event);
        // A horizontal drag that ends without a fling (onFling clears the flag) seeks to the
        // position it previewed.
        if (event.getActionMasked() == MotionEvent.ACTION_UP && a.isVolumeDragging && a.player != null) {
            // Cleared before seeking, so a later lift does not seek a second time.
            a.isVolumeDragging = false;
            a.player.seekTo(a.seekTarget);
            MediaPlayerActivity.hideSeekOverlay(a);
            a.restartControlsHideTimer();
        }
        // Returning true consumes every touch, so the view's own click and long-press handling
        // never runs.
        return true;
    }
}
