/*
 * Collects the view model's events only while the activity is at least STARTED, handling them in
 * call mode 0.
 */
package app.call

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.lorrizo.voca.module.call.CallActivity

suspend fun CallActivity.collectCallStarted() {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        _viewModel.events.collect(ProfileEventHandler(this@collectCallStarted, 0))
    }
}
