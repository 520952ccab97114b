/*
 * Checks where GuideActivity routes at start, against a local backend, with the guided, guest,
 * purchased and profile entries cleared before each test. launch builds the activity and polls
 * until it starts another one. A fresh install goes to the questionnaire, and a guided paying user
 * goes to RegisterActivity with accountType 2.
 */
package com.lorrizo.voca.module.guide

import android.content.Intent
import android.os.Looper
import backend.BackendServer
import com.lorrizo.helper.db.DbStore
import com.lorrizo.voca.module.question.QuestionActivity
import com.lorrizo.voca.module.register.RegisterActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class GuideActivityTest {
    private val server = BackendServer()

    @Before fun setUp() {
        server.start(8765)
        runBlocking { listOf("is_guided", "is_guest", "is_purchased", "user_profile").forEach { DbStore.remove(it) } }
    }

    @After fun tearDown() = server.stop()

    private fun launch(): Intent? {
        val activity = Robolectric.buildActivity(GuideActivity::class.java).setup().get()
        // Polls up to 100 rounds, each moving looper time forward 50 ms and sleeping 20 ms, and
        // stops idling once an activity is pending. peek leaves the intent queued, so the
        // nextStartedActivity below still returns it, or null if nothing started.
        repeat(100) { if (shadowOf(activity).peekNextStartedActivity() == null) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(20) } }
        return shadowOf(activity).nextStartedActivity
    }

    @Test fun freshLaunchRoutesToTheQuestionnaire() {
        assertEquals(QuestionActivity::class.java.name, launch()?.component?.className)
    }

    @Test fun guidedPaidUserIsRoutedPastThePaywall() {
        runBlocking { DbStore.putBoolean("is_guided", true); DbStore.putBoolean("is_purchased", true) }
        val next = launch()
        assertEquals(RegisterActivity::class.java.name, next?.component?.className)
        assertEquals(2, next?.getIntExtra("accountType", 0))
    }
}
