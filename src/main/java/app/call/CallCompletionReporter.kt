package app.call

import com.lorrizo.helper.utils.Logger
import com.lorrizo.request.data.TopicStats
import com.lorrizo.voca.model.event.AppEvents
import com.lorrizo.voca.module.call.CallVM
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CallCompletionReporter(
    private val callVM: CallVM,
    private val topicId: String,
    private val durationSec: Long,
) {
    suspend fun report(): Boolean {
        // Any failure from submit is logged and returned as false rather than thrown; a
        // cancellation is passed on.
        val result = runCatching {
            withContext(Dispatchers.IO) {
                TaCompletionSubmitter().submit(
                    callVM = callVM,
                    topicId = topicId,
                    durationSec = durationSec,
                )
            }
        }
        result.onSuccess { response ->
            Logger.i("reportCallCompletion onSuccess", topicId)
            // topicStats becomes null when data is not TopicStats. progressCompleted is set
            // only when it is.
            callVM.topicStats = response.data as? TopicStats
            (response.data as? TopicStats)?.let { stats ->
                callVM.progressCompleted.value = stats.isCompleted
            }
            // The event is posted only for an explicit true.
            if ((response.data as? TopicStats)?.isCompleted == true) {
                AppEvents.post(AppEvents.Event.TACompletedSuccess(topicId))
            }
        }
        result.onFailure { error ->
            if (error is CancellationException) throw error
            Logger.e("reportCallCompletion failed", error.message ?: "unknown")
        }
        return result.isSuccess
    }
}
