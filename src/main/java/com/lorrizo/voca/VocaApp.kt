/*
 * Sets up the app-wide singletons in dependency order, then runs background work on one
 * main-thread scope. The scope pairs a supervisor job with an exception handler that prints the
 * stack trace, so one failing coroutine neither crashes the app nor cancels the others, such as
 * the event collector that resyncs the TTS language.
 */
package com.lorrizo.voca

import android.app.Application
import app.subscribe.task.AccountSteps
import com.lorrizo.helper.db.DbStore
import com.lorrizo.helper.utils.AppInstance
import com.lorrizo.voca.model.event.AppEvents
import com.lorrizo.voca.model.manager.GoogleLoginManager
import com.lorrizo.voca.model.manager.TtsApiPlayer
import com.lorrizo.voca.model.manager.TtsManager
import com.lorrizo.voca.model.network.AppGraph
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * The application: sets up the app-wide singletons, then restores the TTS language and reports
 * the user online. The backend base URL is the manifest meta-data API_BASE_URL.
 */
class VocaApp : Application() {

    val appScope = CoroutineScope(SupervisorJob() + Dispatchers.Main + ceh)

    override fun onCreate() {
        super.onCreate()
        instance = this
        AppInstance.init(this)
        DbStore.init(this)
        // Runs after AppInstance.init because the base URL comes from AppInstance.readMeta; a null
        // result is replaced by an empty string.
        AppGraph.init(AppInstance.readMeta(META_BASE_URL) ?: "", true, appScope)
        GoogleLoginManager.instance.init(this)
        TtsManager.init(this)
        TtsApiPlayer.init(this)
        appScope.launch {
            // Both calls run inside one coroutine, so the online report waits for the language
            // restore to finish.
            AccountSteps().restoreLanguageOnStart()
            AccountSteps().reportOnline()
        }
        appScope.launch {
            // Collects for the life of the scope; each UserSettingChanged event starts a separate
            // restore coroutine.
            AppEvents.events.collect { event ->
                if (event is AppEvents.Event.UserSettingChanged) syncTtsLanguage()
            }
        }
    }

    fun syncTtsLanguage() {
        appScope.launch { AccountSteps().restoreLanguage() }
    }

    companion object {
        const val META_BASE_URL = "API_BASE_URL"

        lateinit var instance: VocaApp

        val ceh = CoroutineExceptionHandler { _, e -> e.printStackTrace() }
    }
}
