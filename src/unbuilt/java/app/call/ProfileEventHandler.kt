/*
 * Collects a flow of events and dispatches on mode. In mode 0, target is a CallActivity, and
 * EndCall ends the call and then opens the summary. Other modes treat target as a ProfileFragment
 * and finish its host activity on ProfileEvent.Finish.
 */
package app.call

import app.profile.ProfileEvent
import call.CallEvent
import com.lorrizo.voca.module.call.CallActivity
import com.lorrizo.voca.module.profile.ProfileFragment
import kotlinx.coroutines.flow.FlowCollector

/** Handles call events (mode 0) or profile events (any other mode). */
class ProfileEventHandler(val target: Any, val mode: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                val activity = target as CallActivity
                // If a value or target has the wrong type for the mode, the cast throws
                // ClassCastException.
                when (value as CallEvent) {
                    CallEvent.EndCall -> {
                        activity._viewModel.endCall()
                        activity.launchSummaryAndFinish()
                    }
                }
            }
            else -> {
                when (value as ProfileEvent) {
                    ProfileEvent.Finish -> (target as ProfileFragment).requireActivity().finish()
                }
            }
        }
    }
}
