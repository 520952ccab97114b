/*
 * Reads the local flags and waits one second side by side, and holds the splash screen until both
 * are done. It then picks the next screen from the cached flags and the Google sign-in state, and
 * finishes itself. The two finished flags are shared by the coroutine and the splash condition,
 * and tryContinueAfterSplash checks them again before it routes.
 */
package com.lorrizo.voca.module.guide

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import app.subscribe.task.AccountSteps
import com.lorrizo.helper.db.DbStore
import com.lorrizo.voca.ai.R
import com.lorrizo.voca.databinding.ActivityGuideBinding
import com.lorrizo.voca.model.manager.GoogleLoginManager
import com.lorrizo.voca.module.main.MainActivity
import com.lorrizo.voca.module.question.QuestionActivity
import com.lorrizo.voca.module.register.RegisterActivity
import com.lorrizo.voca.module.subscribe.SubScribeActivity
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * The launcher: keeps the splash screen up while the local flags load (at least one second), then
 * sends a new user to the questionnaire and a guided one on to the paywall, sign-in or home.
 */
class GuideActivity : AppCompatActivity() {
    lateinit var binding: ActivityGuideBinding
    var isGuidedCache = false
    var isGuestCache = false
    var isPurchasedCache = false
    var preloadFinished = false
    var minSplashFinished = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen polls this condition, so it stays up until both flags are true.
        installSplashScreen().setKeepOnScreenCondition { !(preloadFinished && minSplashFinished) }
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_guide)
        lifecycleScope.launch {
            val preload = async { preloadLocalState() }
            val minSplash = async { AccountSteps().waitOneSecond() }
            // Both tasks are already running at the same time, so the total wait is the longer of
            // the two, not their sum.
            preload.await()
            preloadFinished = true
            minSplash.await()
            minSplashFinished = true
            tryContinueAfterSplash()
        }
    }

    suspend fun preloadLocalState() {
        isGuidedCache = DbStore.getBoolean("is_guided")
        isGuestCache = DbStore.getBoolean("is_guest")
        isPurchasedCache = DbStore.getBoolean("is_purchased")
    }

    fun tryContinueAfterSplash() {
        if (!preloadFinished || !minSplashFinished || isFinishing) return
        lifecycleScope.launch {
            // The checks run in order. A user who is not guided goes to the questionnaire. A
            // guided user who has neither purchased nor is a guest goes to the paywall. Anyone
            // else goes home if signed in, or to registration if not. For example, a guided guest
            // who is not signed in ends at RegisterActivity.
            val intent = when {
                !isGuidedCache -> Intent(this@GuideActivity, QuestionActivity::class.java)
                !isPurchasedCache && !isGuestCache -> Intent(this@GuideActivity, SubScribeActivity::class.java)
                GoogleLoginManager.instance.isLoggedIn() -> Intent(this@GuideActivity, MainActivity::class.java)
                else -> Intent(this@GuideActivity, RegisterActivity::class.java).putExtra("accountType", 2)
            }
            startActivity(intent)
            // Finishing removes the launcher, so Back from the next screen does not return to it.
            finish()
        }
    }
}
