package utils

import android.os.SystemClock

// Throttle: submit runs the block at once, or drops it when the last block ran less than intervalMillis ago.
class FrequencyLimiter(private val intervalMillis: Long = 500L) {
    private var lastRunAt = -1L

    @Synchronized
    fun submit(block: () -> Unit) {
        val now = SystemClock.uptimeMillis()
        if (lastRunAt >= 0 && now - lastRunAt < intervalMillis) return
        lastRunAt = now
        block()
    }
}
