/*
 * Adds nothing to TransitionDrawable; startTransition and reverseTransition fade between the
 * layers passed in.
 */
package app.widget;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;

/** Library name: TransitionDrawable (fades between its layers). */
public final class CrossFadeDrawable extends TransitionDrawable {
    public CrossFadeDrawable(Drawable[] layers) {
        super(layers);
    }
}
