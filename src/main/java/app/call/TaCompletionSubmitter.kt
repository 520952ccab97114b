/*
 * Holds the call-end steps. submit sends the completion for the current topic mode, runCallEnd
 * runs cleanup and reporting in a new coroutine scope, and runCountdown drives a 30-minute call
 * timer. The countdown uses the elapsed-realtime clock, so wall-clock changes do not shift it.
 */
package app.call

import android.os.SystemClock
import timer.CountdownTimer
import com.lorrizo.request.data.BaseResponse
import com.lorrizo.request.data.TACompleted
import com.lorrizo.request.data.TRCompleted
import com.lorrizo.request.data.TopicStats
import com.lorrizo.voca.model.network.AppGraph
import com.lorrizo.voca.model.vo.TopicMode
import com.lorrizo.voca.module.call.CallVM
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay

class TaCompletionSubmitter {
    suspend fun submit(
        callVM: CallVM,
        topicId: String,
        durationSec: Long,
    ): BaseResponse<TopicStats> {
        val api = AppGraph.api
        // Role-play reports through setTACompleted with emoji and scenario. Any other mode uses
        // setTRCompleted, with the duration in completeAt. Missing topic fields are sent as empty
        // values.
        return if (callVM.topicMode == TopicMode.ROLE_PLAY) {
            api.setTACompleted(
                TACompleted(
                    topicId = topicId,
                    time = durationSec,
                    emoji = callVM.dataTA?.emoji.orEmpty(),
                    scenario = callVM.dataTA?.scenario.orEmpty(),
                ),
            )
        } else {
            api.setTRCompleted(
                TRCompleted(
                    id = topicId,
                    completeAt = durationSec,
                    learningOutcomes = callVM.dataTA?.learningOutcomes.orEmpty(),
                ),
            )
        }
    }

    suspend fun runCallEnd(
        callVM: CallVM,
        topicId: String,
        durationSec: Long,
    ) = coroutineScope {
        CallEndRunner(
            callVM = callVM,
            topicId = topicId,
            durationSec = durationSec,
        ).run(this)
    }

    suspend fun runCountdown(timer: CountdownTimer) {
        val total = TimeUnit.MINUTES.toMillis(30)
        val endAt = SystemClock.elapsedRealtime() + total
        // Loops while the job is active; with no Job in the context, the loop runs until time is
        // up.
        while (currentCoroutineContext().let { it[Job]?.isActive != false }) {
            val remaining = (endAt - SystemClock.elapsedRealtime()).coerceAtLeast(0L)
            // Text appears only under six minutes: 5 min 59 s shows "5 min left", 59,400 ms shows
            // "59s left", and six minutes or more shows nothing.
            val display = when {
                remaining >= TimeUnit.MINUTES.toMillis(6) -> null
                remaining >= TimeUnit.MINUTES.toMillis(1) ->
                    "${TimeUnit.MILLISECONDS.toMinutes(remaining)} min left"
                else ->
                    "${(TimeUnit.MILLISECONDS.toSeconds(remaining)).coerceAtLeast(0)}s left"
            }
            timer.onTick(remaining, display)
            // A final tick with zero remaining is sent before onFinished.
            if (remaining <= 0L) {
                timer.onFinished()
                break
            }
            // The wait aligns ticks to whole seconds: 4,300 ms remaining gives a 300 ms wait and
            // 4,000 a full second. A remainder of 20 is raised to 50.
            val remainder = remaining % 1_000L
            delay((if (remainder == 0L) 1_000L else remainder).coerceIn(50L, 1_000L))
        }
    }
}
