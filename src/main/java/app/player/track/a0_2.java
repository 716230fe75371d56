package app.player.track;

import android.animation.Animator;

/** Shows and hides player controls; r and s animate the overflow in and out. */
public abstract class a0_2 {
    public Animator r;
    public Animator s;

    /** Restarts the hide timeout. */
    public abstract void g();
}
