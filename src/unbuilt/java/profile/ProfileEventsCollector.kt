package profile

import android.view.View

import app.call.ProfileEventHandler

import com.lorrizo.helper.db.DbStore
import com.lorrizo.voca.module.profile.ProfileFragment

class ProfileEventsCollector(
    private val variant: Int,
    private val fragment: ProfileFragment
) {
    suspend fun run() {
        when (variant) {
            // collect suspends until the flow ends or the coroutine is cancelled.
            0 -> fragment._viewModel.events.collect(
                ProfileEventHandler(
                    fragment,
                    1
                )
            )
            else -> {
                val isGuest = DbStore.getBoolean("is_guest")
                // Guests have the premium view hidden; everyone else sees it.
                fragment._binding.viewPremium.visibility = if (isGuest) View.GONE else View.VISIBLE
            }
        }
    }
}
