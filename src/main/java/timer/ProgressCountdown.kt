package timer

import android.os.Handler
import android.os.Looper
import android.os.SystemClock

/**
 * Time the learner has to talk before the task counts as done: ticks once a second on the main
 * thread with "N min" or "Ns", then calls onFinished.
 */
class ProgressCountdown(
    private val onTextUpdated: (String) -> Unit,
    private val onFinished: () -> Unit,
    private val totalMs: Long = 3 * 60_000L,
) {
    private val handler = Handler(Looper.getMainLooper())
    private var endAt = 0L
    private val tick = object : Runnable {
        override fun run() {
            val remaining = endAt - SystemClock.elapsedRealtime()
            if (remaining <= 0L) return onFinished()
            val sec = (remaining + 999) / 1000
            onTextUpdated(if (sec >= 60) "${(sec + 59) / 60} min" else "${sec}s")
            handler.postDelayed(this, remaining - (sec - 1) * 1000)
        }
    }

    fun start() {
        cancel()
        endAt = SystemClock.elapsedRealtime() + totalMs
        tick.run()
    }

    fun cancel() = handler.removeCallbacks(tick)
}
