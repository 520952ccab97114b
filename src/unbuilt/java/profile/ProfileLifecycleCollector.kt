package profile

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

import app.call.ProfileEventHandler

import com.lorrizo.voca.module.profile.ProfileFragment

class ProfileLifecycleCollector(private val fragment: ProfileFragment) {
    suspend fun run() {
        // Collection is cancelled below STARTED and restarted on each return; run suspends until
        // the lifecycle is destroyed.
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            fragment._viewModel.events.collect(
                ProfileEventHandler(
                    fragment,
                    1
                )
            )
        }
    }
}
