/*
 * Custom view that draws five dots in a horizontal row through its centre, each scaled by its own
 * factor. Each of the five setters stores a scale and calls invalidate, so onDraw redraws the
 * change, and onSizeChanged supplies the centre. resetAnimation, which also runs on detach,
 * cancels the animator set and zeroes every scale. All scales start at 0, so no dot is visible
 * until one is set.
 */
package video.mate.downloader.videomate.activities;

import kotlin.jvm.internal.Intrinsics;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import video.mate.downloader.R;

public final class LoadingDotsView extends View {
    public final ArrayList<Animator> dots;
    public float centerX;
    public float centerY;
    public final float dotRadius;
    public final float dotSpacing;

    public float fifthDotScale;
    public float fourthDotScale;
    public float thirdDotScale;
    public float secondDotScale;
    public float firstDotScale;

    /**
     * Guards resetAnimation; when this flag is true, animatorSet must already be assigned or the
     * reset throws.
     */
    public boolean isAnimating;
    public final Paint paint;
    public AnimatorSet animatorSet;

    public final void setFifthDotScale(float f) {
        this.fifthDotScale = f;
        invalidate();
    }

    public final void setFourthDotScale(float f) {
        this.fourthDotScale = f;
        invalidate();
    }

    public final void setThirdDotScale(float f) {
        this.thirdDotScale = f;
        invalidate();
    }

    public final void setSecondDotScale(float f) {
        this.secondDotScale = f;
        invalidate();
    }

    public final void setFirstDotScale(float f) {
        this.firstDotScale = f;
        invalidate();
    }

    public LoadingDotsView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);

        float f = 8.0f;
        // Converts an 8 dp radius and 10 dp spacing to pixels, giving 16 px and 20 px at density
        // 2.
        this.dotRadius = getResources().getDisplayMetrics().density * f;
        this.dotSpacing = getResources().getDisplayMetrics().density * 10.0f;
        int color = context.getColor(R.color.loading_dot_color);
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, which smooths the circle edges.
        Paint paint2 = new Paint(1);
        paint2.setColor(color);
        this.paint = paint2;
        this.dots = new ArrayList();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);
        float f = this.centerX;
        float f2 = this.dotSpacing;
        float f3 = this.dotRadius;
        // Five dots spaced evenly around the centre, each scaled about its own centre.
        float f4 = (f - (2.0f * f2)) - (2.0f * f3);
        float f5 = (f - f2) - f3;
        float f8 = (f + f2) + f3;
        float f9 = (2.0f * f3) + ((f2 * 2.0f) + f);
        // Saving and restoring around each dot keeps one dot's scale from affecting the next.
        canvas.save();
        float f10 = this.firstDotScale;
        canvas.scale(f10, f10, f4, this.centerY);
        canvas.drawCircle(f4, this.centerY, f3, this.paint);
        canvas.restore();
        canvas.save();
        float f11 = this.secondDotScale;
        canvas.scale(f11, f11, f5, this.centerY);
        canvas.drawCircle(f5, this.centerY, f3, this.paint);
        canvas.restore();
        canvas.save();
        float f12 = this.thirdDotScale;
        canvas.scale(f12, f12, this.centerX, this.centerY);
        canvas.drawCircle(this.centerX, this.centerY, f3, this.paint);
        canvas.restore();
        canvas.save();
        float f13 = this.fourthDotScale;
        canvas.scale(f13, f13, f8, this.centerY);
        canvas.drawCircle(f8, this.centerY, f3, this.paint);
        canvas.restore();
        canvas.save();
        float f14 = this.fifthDotScale;
        canvas.scale(f14, f14, f9, this.centerY);
        canvas.drawCircle(f9, this.centerY, f3, this.paint);
        canvas.restore();
    }

    public final void resetAnimation() {
        if (this.isAnimating) {
            AnimatorSet animatorSet2 = this.animatorSet;
            if (animatorSet2 != null) {
                animatorSet2.cancel();
                // Zeroing the scales hides every dot until new scales are set.
                this.firstDotScale = 0.0f;
                this.secondDotScale = 0.0f;
                this.thirdDotScale = 0.0f;
                this.fourthDotScale = 0.0f;
                this.fifthDotScale = 0.0f;
                invalidate();
                this.isAnimating = false;
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("animatorSet");
            throw null;
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops any running animation when the view leaves the window.
        resetAnimation();
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The centre is recomputed on every size change; for example, a 200 by 60 view gives (100,
        // 30).
        this.centerX = w / 2.0f;
        this.centerY = h / 2.0f;
    }
}
