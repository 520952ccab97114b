/*
 * Animates a progress value from 0 to 1 and redraws each frame: a grey track with a blue arc whose
 * sweep follows the value, and once it reaches 1, a green disc with a white tick in the same
 * space. Calling start again replaces any running animation. The completion callback runs only
 * when a run ends without being cancelled, so a restart or a detach suppresses the earlier
 * callback.
 */
package com.lorrizo.voca.widgets

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.lorrizo.voca.ai.R
import kotlin.math.min

/** A ring that fills up over a given time and then turns into a check mark. */
class CircularProgressCheckView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    /**
     * Three dp in pixels. This is both the ring's width and the inset that keeps the ring inside
     * the view.
     */
    private val stroke = 3f * resources.displayMetrics.density
    private val track = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE; strokeWidth = stroke; color = resources.getColor(R.color.color_gray_normal, null)
    }
    /**
     * Paint(track) copies the stroke style and width, so only the colour and the round cap differ
     * here. The check paint below is built the same way.
     */
    private val arc = Paint(track).apply { color = resources.getColor(R.color.color_blue_normal, null); strokeCap = Paint.Cap.ROUND }
    private val done = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = resources.getColor(R.color.color_green_normal, null) }
    private val check = Paint(track).apply { color = resources.getColor(R.color.white, null); strokeCap = Paint.Cap.ROUND }
    private var progress = 0f
    private var animator: ValueAnimator? = null

    /** Fills the ring in [durationMs], shows the check, then calls [onDone]. */
    fun start(durationMs: Long, onDone: (() -> Unit)? = null) {
        // The old run sees the cancel and skips its onDone, so a restart never reports the
        // previous run as finished.
        animator?.cancel()
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = durationMs
            addUpdateListener { progress = it.animatedValue as Float; invalidate() }
            addListener(object : AnimatorListenerAdapter() {
                private var cancelled = false
                override fun onAnimationCancel(animation: Animator) { cancelled = true }
                // ValueAnimator calls onAnimationEnd after onAnimationCancel too, so this flag is
                // what keeps a cancelled run from calling onDone.
                override fun onAnimationEnd(animation: Animator) { if (!cancelled) onDone?.invoke() }
            })
            start()
        }
    }

    override fun onDetachedFromWindow() {
        animator?.cancel()
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        // Example: a 48×48 px view at density 2 gives stroke 6 and r = 24 − 6 = 18. The ring's
        // stroke then spans radii 15 to 21, and the done disc's radius r + stroke/2 = 21 matches
        // the ring's outer edge.
        val r = min(width, height) / 2f - stroke
        val cx = width / 2f
        val cy = height / 2f
        if (progress >= 1f) {
            canvas.drawCircle(cx, cy, r + stroke / 2f, done)
            val p = Path().apply { moveTo(cx - r * 0.45f, cy); lineTo(cx - r * 0.1f, cy + r * 0.35f); lineTo(cx + r * 0.45f, cy - r * 0.3f) }
            canvas.drawPath(p, check)
        } else {
            canvas.drawCircle(cx, cy, r, track)
            // A start angle of −90° is twelve o'clock and the sweep runs clockwise. For example,
            // progress 0.25 draws a 90° arc.
            canvas.drawArc(cx - r, cy - r, cx + r, cy + r, -90f, 360f * progress, false, arc)
        }
    }
}
