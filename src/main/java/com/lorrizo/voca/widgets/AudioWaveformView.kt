/*
 * Draws barCount rounded bars centred in the view. Each bar grows from minBarHeight toward a share
 * of the view's height in proportion to the current level. setAudioLevel may be called from any
 * thread: off the main thread it posts the update, and applyLevel clamps the level and
 * invalidates. Each setter changes the geometry and redraws.
 */
package com.lorrizo.voca.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import com.lorrizo.voca.ai.R
import kotlin.math.PI
import kotlin.math.sin

/** Vertical bars, centred, whose heights follow the latest audio level (0..1). */
class AudioWaveformView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val density = resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = resources.getColor(R.color.color_blue_normal, null) }
    private var barCount = 4
    private var barWidth = 3f * density
    private var barGap = 4f * density
    private var minBarHeight = 6f * density
    private var maxHeightRatio = 0.9f
    private var level = 0f

    fun setBarCount(count: Int) { barCount = count.coerceAtLeast(1); invalidate() }
    fun setBarWidthDp(dp: Float) { barWidth = dp * density; invalidate() }
    fun setBarGapDp(dp: Float) { barGap = dp * density; invalidate() }
    fun setMinBarHeightDp(dp: Float) { minBarHeight = dp * density; invalidate() }
    fun setMaxHeightRatio(ratio: Float) { maxHeightRatio = ratio.coerceIn(0f, 1f); invalidate() }

    /** Callable from any thread; the level is applied on the main thread. */
    fun setAudioLevel(level: Float) {
        if (Looper.myLooper() == Looper.getMainLooper()) applyLevel(this, level) else post { applyLevel(this, level) }
    }

    override fun onDraw(canvas: Canvas) {
        // This is the total width of the bars and gaps. For example, 4 bars of 3dp with 4dp gaps
        // at density 2 give 24px of bars plus 24px of gaps, which is 48px, and drawing starts at
        // (width - 48) / 2.
        val total = barCount * barWidth + (barCount - 1) * barGap
        var x = (width - total) / 2f
        // The cap is never below minBarHeight, so each bar's height stays between minBarHeight and
        // maxH.
        val maxH = (height * maxHeightRatio).coerceAtLeast(minBarHeight)
        for (i in 0 until barCount) {
            // The middle bars rise more than the outer ones.
            val weight = 0.6f + 0.4f * sin(PI * (i + 0.5) / barCount).toFloat()
            // At level 0 every bar is minBarHeight, and at level 1 the inner bars nearly reach
            // maxH.
            val h = minBarHeight + (maxH - minBarHeight) * level * weight
            val top = (height - h) / 2f
            // A corner radius of half the bar width gives fully rounded ends.
            canvas.drawRoundRect(x, top, x + barWidth, top + h, barWidth / 2f, barWidth / 2f, paint)
            x += barWidth + barGap
        }
    }

    companion object {
        @JvmStatic
        fun applyLevel(view: AudioWaveformView, level: Float) {
            // Out-of-range levels are clamped, so 1.4 draws as 1 and -0.2 draws as 0.
            view.level = level.coerceIn(0f, 1f)
            view.invalidate()
        }
    }
}
