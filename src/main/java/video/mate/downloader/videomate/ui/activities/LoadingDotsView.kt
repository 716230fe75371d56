/*
 * Draws five dots in a row, centred in the view, each scaled about its own centre by its own
 * factor. The factors start at 0, so no dot is visible until the Keep-annotated setters change
 * them. Those setters stay reachable by name, as property animators need. Each setter stores its
 * value and invalidates, so onDraw repaints with it. stopAnimation cancels animatorSet and zeroes
 * every factor, and detaching from the window calls it.
 */
package video.mate.downloader.videomate.ui.activities

import android.animation.Animator
import android.animation.AnimatorSet
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.annotation.Keep
import video.mate.downloader.R

@Suppress("DEPRECATION")
class LoadingDotsView(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {
    /**
     * Gates stopAnimation. In this class it turns true only through the isAnimating setter.
     */
    private var animating = false
    var isAnimating: Boolean
        get() = animating
        set(value) { animating = value }

    private var firstDotScale = 0f
    private var secondDotScale = 0f
    private var thirdDotScale = 0f
    private var fourthDotScale = 0f
    private var fifthDotScale = 0f
    private var centerX = 0f
    private var centerY = 0f

    /**
     * dp values converted to pixels. At density 2.0 a dot has a 16 px radius and the spacing is 20
     * px.
     */
    private val dotRadius = 8f * resources.displayMetrics.density
    private val dotSpacing = 10f * resources.displayMetrics.density

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = context.getColor(R.color.white)
    }

    /**
     * Must be assigned before stopAnimation runs with animating true, or reading this lateinit
     * field throws UninitializedPropertyAccessException.
     */
    lateinit var animatorSet: AnimatorSet

    private val dotAnimators = ArrayList<Animator>()
    val animators get() = dotAnimators

    fun stopAnimation() {
        // Because of this guard, a detach with no animation started never touches animatorSet.
        if (!animating) return
        animatorSet.cancel()
        firstDotScale = 0f
        secondDotScale = 0f
        thirdDotScale = 0f
        fourthDotScale = 0f
        fifthDotScale = 0f
        invalidate()
        animating = false
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnimation()
    }

    @Suppress("DEPRECATION")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Centres are dotSpacing + dotRadius apart. With a 16 px radius and 20 px spacing on a 200
        // px wide view, they sit at 28, 64, 100, 136 and 172.
        val x1 = centerX - dotSpacing * 2 - dotRadius * 2
        val x2 = centerX - dotSpacing - dotRadius
        val x3 = centerX
        val x4 = centerX + dotSpacing + dotRadius
        val x5 = centerX + dotSpacing * 2 + dotRadius * 2
        val y = centerY

        run {
            val s = firstDotScale
            // Saving and restoring around each dot keeps one dot's scale from compounding onto the
            // next, and the finally block restores even if drawing throws. Pivoting at the dot's
            // own centre makes it grow in place.
            val checkpoint = canvas.save()
            canvas.scale(s, s, x1, y)
            try {
                canvas.drawCircle(x1, y, dotRadius, paint)
            } finally {
                canvas.restoreToCount(checkpoint)
            }
        }
        run {
            val s = secondDotScale
            val checkpoint = canvas.save()
            canvas.scale(s, s, x2, y)
            try {
                canvas.drawCircle(x2, y, dotRadius, paint)
            } finally {
                canvas.restoreToCount(checkpoint)
            }
        }
        run {
            val s = thirdDotScale
            val checkpoint = canvas.save()
            canvas.scale(s, s, x3, y)
            try {
                canvas.drawCircle(x3, y, dotRadius, paint)
            } finally {
                canvas.restoreToCount(checkpoint)
            }
        }
        run {
            val s = fourthDotScale
            val checkpoint = canvas.save()
            canvas.scale(s, s, x4, y)
            try {
                canvas.drawCircle(x4, y, dotRadius, paint)
            } finally {
                canvas.restoreToCount(checkpoint)
            }
        }
        run {
            val s = fifthDotScale
            val checkpoint = canvas.save()
            canvas.scale(s, s, x5, y)
            try {
                canvas.drawCircle(x5, y, dotRadius, paint)
            } finally {
                canvas.restoreToCount(checkpoint)
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Recomputed on every resize. Before the first layout the centre is 0,0.
        centerX = w / 2f
        centerY = h / 2f
    }

    @Suppress("unused")
    @Keep
    fun setFirstDotScale(value: Float) {
        firstDotScale = value
        invalidate()
    }

    @Suppress("unused")
    @Keep
    fun setSecondDotScale(value: Float) {
        secondDotScale = value
        invalidate()
    }

    @Suppress("unused")
    @Keep
    fun setThirdDotScale(value: Float) {
        thirdDotScale = value
        invalidate()
    }

    @Suppress("unused")
    @Keep
    fun setFourthDotScale(value: Float) {
        fourthDotScale = value
        invalidate()
    }

    @Suppress("unused")
    @Keep
    fun setFifthDotScale(value: Float) {
        fifthDotScale = value
        invalidate()
    }
}
