/*
 * Holds the downloading screen's root layout and the FrameLayout that hosts a native ad view, both
 * fixed at construction.
 */
package holders;

import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

/** Views of activity_downloading that DownloadingActivity keeps (kind 18). */
public final class DownloadingBinding {
    public final ConstraintLayout root;
    public final FrameLayout nativeAdContainer;

    public DownloadingBinding(ConstraintLayout root, FrameLayout nativeAdContainer, int kind) {
        this.root = root;
        this.nativeAdContainer = nativeAdContainer;
    }
}
