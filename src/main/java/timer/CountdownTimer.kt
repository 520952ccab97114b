/*
 * Holds the caller's tick and finish callbacks and runs the countdown as a coroutine in the given
 * scope. start cancels any earlier job first, so only one run is active at a time. onTick and
 * onFinished just forward to the constructor's callbacks.
 */
package timer

import app.call.TaCompletionSubmitter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** The call's time limit; TaCompletionSubmitter.runCountdown drives the ticks. */
class CountdownTimer(
    private val scope: CoroutineScope,
    private val onTextUpdated: (Long, String?) -> Unit,
    onFinished: () -> Unit,
) {
    private val finished = onFinished
    private var job: Job? = null

    fun start() {
        job?.cancel()
        job = scope.launch { TaCompletionSubmitter().runCountdown(this@CountdownTimer) }
    }

    fun cancel() {
        job?.cancel()
        job = null
    }

    fun onTick(remainingMs: Long, text: String?) = onTextUpdated(remainingMs, text)

    fun onFinished() = finished()
}
