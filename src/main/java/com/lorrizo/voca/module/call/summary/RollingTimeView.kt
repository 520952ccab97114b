/*
 * Counts a mm:ss label upward with one Runnable that reposts itself: start resets the values and
 * posts a tick, and each tick adds step until it reaches target.
 */
package com.lorrizo.voca.module.call.summary

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import java.util.Locale

/** Shows a duration as mm:ss and rolls it from one value up to another. */
class RollingTimeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    private var current = 0L
    private var target = 0L
    private var step = 1L
    private val ticker = Runnable { tick() }

    /** Shows [fromSeconds] and rolls to [toSeconds] in about a second. */
    fun start(fromSeconds: Long, toSeconds: Long) {
        // Cancels any roll already running.
        removeCallbacks(ticker)
        current = fromSeconds
        target = toSeconds
        // Gives about thirty ticks of FRAME_MS. From 0 to 90 the step is 3. From 0 to 10 it is 0,
        // raised to 1, so the roll takes ten ticks.
        step = ((toSeconds - fromSeconds) / STEPS).coerceAtLeast(1L)
        show()
        post(ticker)
    }

    fun tick() {
        if (current >= target) return
        current = minOf(target, current + step)
        show()
        if (current < target) postDelayed(ticker, FRAME_MS)
    }

    private fun show() {
        // 125 seconds shows as 02:05.
        text = String.format(Locale.ROOT, "%02d:%02d", current / 60, current % 60)
    }

    override fun onDetachedFromWindow() {
        // Stops the reposting once the view leaves the window.
        removeCallbacks(ticker)
        super.onDetachedFromWindow()
    }

    private companion object {
        const val STEPS = 30L
        const val FRAME_MS = 33L
    }
}
