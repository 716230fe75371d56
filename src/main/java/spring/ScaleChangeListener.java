package spring;

import android.animation.ValueAnimator;

/** Hears changes of the animator duration scale (API 33). */
public interface ScaleChangeListener extends ValueAnimator.DurationScaleChangeListener {
}
