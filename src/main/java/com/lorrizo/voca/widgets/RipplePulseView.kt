/*
 * A phase value loops from 0 to 1 every 1800 ms. Each frame, onDraw draws three rings spaced a
 * third of a cycle apart. Each ring grows from 30% to 100% of half the smaller side while its
 * alpha falls from 120 to 0. The loop runs only while the view is visible and attached.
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

/** Rings that grow from the centre and fade out, repeating while the view is visible. */
class RipplePulseView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = resources.getColor(R.color.color_blue_normal, null) }
    private var phase = 0f
    private val animator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = 1800L
        repeatCount = ValueAnimator.INFINITE
        interpolator = LinearInterpolator()
        addUpdateListener { phase = it.animatedValue as Float; invalidate() }
    }

    override fun onVisibilityAggregated(isVisible: Boolean) {
        super.onVisibilityAggregated(isVisible)
        if (isVisible) animator.start() else animator.cancel()
    }

    override fun onDetachedFromWindow() {
        animator.cancel()
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        val maxR = min(width, height) / 2f
        for (i in 0 until RINGS) {
            // Example: at phase 0.8 the rings sit at 0.8, 0.133 and 0.467, so one ring is always
            // near its start, one near its middle and one near its end.
            val p = (phase + i.toFloat() / RINGS) % 1f
            // At p = 0.5 the alpha is 60, and at p = 1 the ring has faded out completely.
            paint.alpha = ((1f - p) * 120).toInt()
            canvas.drawCircle(width / 2f, height / 2f, maxR * (0.3f + 0.7f * p), paint)
        }
    }

    private companion object {
        const val RINGS = 3
    }
}
