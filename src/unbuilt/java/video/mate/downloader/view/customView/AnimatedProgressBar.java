/*
 * Draws a progress bar as a filled rectangle from the left edge whose width is offsetWidth, with
 * progress kept in 0..100. setProgress clamps the value, fades the bar in or out, and hands the
 * width change to a ProgressAnimation. That animation is queued in pendingAnimations when the
 * deque is not empty. Progress survives state saving inside a Bundle that wraps the parent's
 * state.
 */
package video.mate.downloader.view.customView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;

import animation.ProgressInterpolator;

import java.util.ArrayDeque;

import app.lifecycle.ResourceIds;

import widgets.ProgressAnimation;

public class AnimatedProgressBar extends View {
    public final ProgressInterpolator animationInterpolator;
    public final LinearInterpolator interpolator;
    public final ArrayDeque pendingAnimations;
    public final int color;
    public final Paint paint;
    public final Rect bounds;
    public int progress;
    public boolean allowDecrease;
    public int offsetWidth;

    public AnimatedProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This true is replaced below by the attribute at index 0, which defaults to false.
        allowDecrease = true;
        progress = 0;
        offsetWidth = 0;

        interpolator = new LinearInterpolator();
        animationInterpolator = new ProgressInterpolator();
        pendingAnimations = new ArrayDeque();

        paint = new Paint();
        bounds = new Rect();

        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, ResourceIds.styleAttrs, 0, 0);

        try {
            // Attribute index 1 is the bar colour, which is red when unset.
            color = typedArray.getColor(1, Color.RED);
            allowDecrease = typedArray.getBoolean(0, false);
        } finally {
            typedArray.recycle();
        }

    }

    public int getProgress() {
        return this.progress;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        paint.setColor(color);
        paint.setStrokeWidth(10);
        // Only right changes here, and left, top and bottom are set in setProgress.
        bounds.right = bounds.left + offsetWidth;
        canvas.drawRect(bounds, paint);
    }

    @Override
    public final void onRestoreInstanceState(Parcelable parcelable) {
        if (parcelable instanceof Bundle) {
            Bundle bundle = (Bundle) parcelable;
            // Only progress is read back, and the parent's own state is unwrapped from the bundle
            // before it is passed on.
            progress = bundle.getInt("progressState");
            parcelable = bundle.getParcelable("instanceState");
        }
        super.onRestoreInstanceState(parcelable);
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("instanceState", super.onSaveInstanceState());
        bundle.putInt("progressState", this.progress);
        return bundle;
    }

    public void setProgress(int progress) {
        ProgressAnimation progressAnimation;
        if (progress > 100) {
            progress = 100;
        } else if (progress < 0) {
            progress = 0;
        }
        float alpha = this.getAlpha();
        if (alpha < 1.0F) {
            this.animate().alpha(1.0F).setDuration(200L).setInterpolator(interpolator).start();
        }
        int parentWidth = this.getMeasuredWidth();
        bounds.left = 0;
        bounds.top = 0;
        bounds.bottom = this.getBottom() - this.getTop();
        int oldProgress = this.progress;
        // When decreases are not allowed, a lower value resets the drawn width to 0, so the change
        // below is measured from an empty bar.
        if (progress < oldProgress && !this.allowDecrease) {
            this.offsetWidth = 0;
        } else if (progress == oldProgress && progress == 100) {
            // Fade out once the bar stays at 100%
            this.animate().alpha(0.0F).setDuration(200L).setInterpolator(interpolator).start();
        }
        this.progress = progress;
        // This is the pixel change from the current width: at 800 px wide and 50% with 200 px
        // drawn, it gives 400 - 200 = 200. Before measuring the width is 0, so with nothing drawn
        // the offset is 0 and no animation starts, though progress is still stored.
        int offset = ((progress * parentWidth) / 100) - this.offsetWidth;
        if (offset == 0) {
            return;
        }
        // The animation gets the starting width, the change and the full width, and it runs for
        // 500 ms.
        Animation animation = progressAnimation = new ProgressAnimation(this, this.offsetWidth, offset, parentWidth);
        progressAnimation.setDuration(500L);
        progressAnimation.setInterpolator(this.animationInterpolator);
        // Queue behind a running animation instead of starting right away
        if (!pendingAnimations.isEmpty()) {
            pendingAnimations.add(animation);
        } else {
            this.startAnimation(animation);
        }
    }
}
