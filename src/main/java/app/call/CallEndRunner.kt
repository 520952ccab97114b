/*
 * Ends a call by running realtime cleanup and the completion report side by side in the caller's
 * scope, then returns whether the report succeeded.
 */
package app.call

import com.lorrizo.voca.module.call.CallVM
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class CallEndRunner(
    private val callVM: CallVM,
    private val topicId: String,
    private val durationSec: Long,
) {
    suspend fun run(scope: CoroutineScope): Boolean {
        val cleanupJob = scope.async {
            callVM.cleanupRealtime(endCall = true)
        }
        val completionJob = scope.async {
            CallCompletionReporter(
                callVM = callVM,
                topicId = topicId,
                durationSec = durationSec,
            ).report()
        }
        // The report's result is returned only after cleanup has also finished.
        cleanupJob.join()
        return completionJob.await()
    }
}
