/*
 * Draws a 270° arc whose start angle runs from 0 to 360 every 900 ms at constant speed, repeating
 * without end. Each animation frame stores the angle and invalidates the view, and onDraw redraws
 * the arc at that angle. The animator starts when the view becomes visible and is cancelled when
 * it is hidden or detached.
 */
package com.lorrizo.voca.widgets

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import com.lorrizo.voca.ai.R
import kotlin.math.min

/** A rotating arc that spins while the view is visible. */
class LoadingSpinnerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 3f * resources.displayMetrics.density
        strokeCap = Paint.Cap.ROUND
        color = resources.getColor(R.color.color_blue_normal, null)
    }
    private var angle = 0f
    private val animator = ValueAnimator.ofFloat(0f, 360f).apply {
        duration = 900L
        repeatCount = ValueAnimator.INFINITE
        // A linear pace keeps the speed even across the jump from 360 back to 0, so the spin has
        // no visible hitch.
        interpolator = LinearInterpolator()
        addUpdateListener { angle = it.animatedValue as Float; invalidate() }
    }

    /**
     * The aggregated visibility also turns false when an ancestor is hidden, so the spinner stops
     * even if its own visibility never changes.
     */
    override fun onVisibilityAggregated(isVisible: Boolean) {
        super.onVisibilityAggregated(isVisible)
        if (isVisible) animator.start() else animator.cancel()
    }

    override fun onDetachedFromWindow() {
        animator.cancel()
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        // Insetting by the stroke width keeps the arc's stroke inside the view's bounds.
        val r = min(width, height) / 2f - paint.strokeWidth
        val cx = width / 2f
        val cy = height / 2f
        canvas.drawArc(cx - r, cy - r, cx + r, cy + r, angle, 270f, false, paint)
    }
}
