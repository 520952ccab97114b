/*
 * Draws a bar whose width and opacity both follow t, which a reversing animator moves 0→1→0
 * without end. start does nothing when animation is disabled or a run is already going. pause
 * cancels the animator and drops it, so the next start builds a fresh one. Before any start, t is
 * 1, so the bar is full width and fully opaque.
 */
package com.lorrizo.voca.widgets

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.lorrizo.voca.ai.R

/** A rounded placeholder bar that softly breathes in width and opacity while content loads. */
class SoftSkeletonBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    var cornerRadiusPx = 0f
        set(value) { field = value; invalidate() }
    /**
     * The ratio is clamped to the range 0 to 1. At 1 the width never changes and only the opacity
     * breathes.
     */
    var minWidthRatio = 1f
        set(value) { field = value.coerceIn(0f, 1f); invalidate() }
    /**
     * This value is read only when start builds an animator, so a change takes effect after the
     * next pause and start.
     */
    var durationMs = 1000L
    var enableAnimation = true
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = resources.getColor(R.color.color_gray_normal, null) }
    private var t = 1f
    private var animator: ValueAnimator? = null

    fun start() {
        if (!enableAnimation || animator?.isRunning == true) return
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = durationMs
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener { t = it.animatedValue as Float; invalidate() }
            start()
        }
    }

    fun pause() {
        animator?.cancel()
        animator = null
    }

    override fun onDetachedFromWindow() {
        pause()
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        // Example: width 200, minWidthRatio 0.6 and t 0.5 give 200 × (0.6 + 0.4 × 0.5) = 160 px.
        // The same t gives an alpha of 140 + 57 = 197.
        val w = width * (minWidthRatio + (1f - minWidthRatio) * t)
        paint.alpha = (140 + 115 * t).toInt()
        canvas.drawRoundRect(0f, 0f, w, height.toFloat(), cornerRadiusPx, cornerRadiusPx, paint)
    }
}
