/*
 * Clears the user's account on the server first, with an 8-second limit, and only if that succeeds
 * wipes local account keys, word items and the word owner. It then posts a cleared event, opens
 * the guide screen and asks the profile screen to finish. Any error or timeout shows a network
 * error on the main thread and returns with local data untouched.
 */
package profile

import android.app.Application
import android.content.Intent

import com.lorrizo.helper.db.DbStore
import com.lorrizo.voca.model.event.AppEvents
import com.lorrizo.voca.model.manager.WordItemStoreManager
import com.lorrizo.voca.module.guide.GuideActivity
import com.lorrizo.voca.module.profile.ProfileVM

import app.register.showNetworkError

import app.profile.ProfileEvent
import app.subscribe.task.AccountSteps

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

class ClearUserDataAction(private val viewModel: ProfileVM) {
    suspend fun run() {
        try {
            // The limit is 8000 ms. A timeout throws, and the catch below handles it like any
            // other error.
            withTimeout(8000L) {
                AccountSteps().clearAccount()
            }
        } catch (e: Throwable) {
            // On failure or timeout, hand over to the main thread and keep the local data
            withContext(Dispatchers.Main) {
                viewModel.showNetworkError()
            }
            return
        }
        // None of these steps is reached unless the server call completed, so local and server
        // state are not split on failure.
        DbStore.remove("user_profile")
        DbStore.remove("user_answers")
        DbStore.remove("uid")
        DbStore.remove("token")
        DbStore.putBoolean("is_guided", false)
        DbStore.putBoolean("is_guest", false)
        WordItemStoreManager.clearAll()
        DbStore.remove("word_owner_uid")
        AppEvents.post(AppEvents.Event.WordDataCleared)
        val intent = Intent(viewModel.getApplication<Application>(), GuideActivity::class.java)
        // The activity is started from the Application context, not an Activity, which Android
        // only allows with the new-task flag.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        viewModel.getApplication<Application>().startActivity(intent)
        // tryEmit does not suspend, so the finish event is emitted right after the guide screen is
        // launched.
        viewModel._events.tryEmit(ProfileEvent.Finish)
    }
}
