/*
 * Holds the container view group as a plain public field.
 */
package app.transition;

import android.view.ViewGroup;

/** An animation on a view inside its container. */
public class AnimationEffect {
    public ViewGroup container;
}
