/*
 * Abstract base: subclasses implement resetHideTimeout, and both animator fields stay null until
 * assigned.
 */
package app.player.track;

import android.animation.Animator;

/** Shows and hides player controls; the two animators move the overflow in and out. */
public abstract class ControlsVisibilityManager {
    public Animator overflowShowAnimator;
    public Animator overflowHideAnimator;

    /** Restarts the hide timeout. */
    public abstract void resetHideTimeout();
}
