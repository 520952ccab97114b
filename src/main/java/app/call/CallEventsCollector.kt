/*
 * Collects the view model's events only while the activity is at least STARTED, handling
 * EndCall by ending the call and opening the summary.
 */
package app.call

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import call.CallEvent
import com.lorrizo.voca.module.call.CallActivity

suspend fun CallActivity.collectCallEvents() {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        _viewModel.events.collect {
            when (it) {
                CallEvent.EndCall -> {
                    _viewModel.endCall()
                    launchSummaryAndFinish()
                }
            }
        }
    }
}
