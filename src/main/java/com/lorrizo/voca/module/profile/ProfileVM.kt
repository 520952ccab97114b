/*
 * Handles the profile screen's actions. Support and legal links open through the application
 * context. Logout ends the session on the server, clears stored auth and user data, and restarts
 * at GuideActivity. deleteAccount hands off to ClearUserDataAction. Requests to close the screen
 * go out through the events flow.
 */
package com.lorrizo.voca.module.profile

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.profile.ProfileEvent
import app.subscribe.task.AccountSteps
import com.android.appfw.BaseVM
import com.android.appfw.action.ICommand
import com.lorrizo.helper.db.DbStore
import com.lorrizo.voca.ai.R
import com.lorrizo.voca.model.network.AppGraph
import com.lorrizo.voca.module.guide.GuideActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import profile.ClearUserDataAction

class ProfileVM(application: Application) : BaseVM<ICommand>(application) {

    /**
     * With no replay, an event emitted while nothing collects is dropped. The one-slot buffer lets
     * tryEmit succeed without suspending while a collector is slow.
     */
    val _events = MutableSharedFlow<ProfileEvent>(extraBufferCapacity = 1)
    val events: Flow<ProfileEvent> = _events

    fun onMailClick() {
        // The support address comes from resources and becomes a mailto: URI that a mail app can
        // handle.
        open(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getApplication<Application>().getString(R.string.support_mail_address))))
    }

    fun onDiscordClick() = openUrl(R.string.discord_url)

    fun onPrivacyClick() = openUrl(R.string.privacy_url)

    fun onTOSClick() = openUrl(R.string.terms_url)

    private fun openUrl(urlRes: Int) {
        open(Intent(Intent.ACTION_VIEW, Uri.parse(getApplication<Application>().getString(urlRes))))
    }

    private fun open(intent: Intent) {
        // Started from the application context, so every link opens in a new task.
        getApplication<Application>().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    fun logout() {
        viewModelScope.launch {
            // The logout request carries the session it ends, so it goes out before auth is cleared.
            withContext(Dispatchers.IO) { AccountSteps().logoutWithTimeout() }
            // Auth is cleared only after the logout request has returned or timed out.
            AppGraph.clearAuth()
            // The old account's profile, answers, uid and token are removed from storage before
            // the guide starts again.
            DbStore.remove("user_profile")
            DbStore.remove("user_answers")
            DbStore.remove("uid")
            DbStore.remove("token")
            // Clearing these flags sends the next launch back through the guide as a new,
            // non-guest user.
            DbStore.putBoolean("is_guided", false)
            DbStore.putBoolean("is_guest", false)
            val intent = Intent(getApplication<Application>(), GuideActivity::class.java)
            // NEW_TASK is required because the activity is started from the application
            // context, not from an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            getApplication<Application>().startActivity(intent)
            _events.tryEmit(ProfileEvent.Finish)
        }
    }

    fun deleteAccount() {
        viewModelScope.launch { ClearUserDataAction(this@ProfileVM).run() }
    }
}
