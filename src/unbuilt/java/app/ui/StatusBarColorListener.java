package app.ui;

import android.animation.ValueAnimator;
import android.app.Activity;

public final class StatusBarColorListener
        implements ValueAnimator.AnimatorUpdateListener {
    public final int mode;
    public final DownloadActionModeCallback owner;

    public StatusBarColorListener(DownloadActionModeCallback downloadAction, int mode) {
        this.mode = mode;
        this.owner = downloadAction;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // The callback's owner must be a DownloadsAdapter whose context is an Activity. Otherwise
        // the casts throw.
        Activity activity = (Activity) ((DownloadsAdapter) this.owner.owner).context;
        int color = (int) animator.getAnimatedValue();
        activity.getWindow().setStatusBarColor(color);
    }
}
