/*
 * run removes every child view of the container, so any earlier banner goes too. Because it
 * changes a view, it must run on the main thread.
 */
package runnables;

import android.widget.FrameLayout;

import ads.FacebookAdManager;

/** Kind 7: fills the banner slot; the ad service's stand-in has no banner, so the slot is left empty. */
public final class AdLoadRunnable implements Runnable {
    public final FacebookAdManager manager;
    public final FrameLayout container;
    public final int kind;

    public AdLoadRunnable(FacebookAdManager manager, FrameLayout container, int kind) {
        this.manager = manager;
        this.container = container;
        this.kind = kind;
    }

    @Override
    public void run() {
        container.removeAllViews();
    }
}
