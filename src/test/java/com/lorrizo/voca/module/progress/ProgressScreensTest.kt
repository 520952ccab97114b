/*
 * Tests the progress tab, the paged activities list and the streak calendar against a local
 * backend. setUp waits for the start-up session load, then logs in and installs the uid and token.
 * complete(n) posts n completions of topic rp-101 through the API, so each test seeds backend data
 * before it opens a screen.
 */
package com.lorrizo.voca.module.progress

import android.os.Looper
import backend.BackendServer
import com.lorrizo.request.data.LoginRequest
import com.lorrizo.request.data.TACompleted
import com.lorrizo.voca.ai.R
import com.lorrizo.voca.model.network.AppGraph
import com.lorrizo.voca.module.main.MainActivity
import com.lorrizo.voca.module.progress.streak.StreakActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate
import java.time.ZoneId

@RunWith(RobolectricTestRunner::class)
class ProgressScreensTest {
    private val server = BackendServer()
    private lateinit var uid: String

    @Before fun start() {
        server.start(8765)
        // Start-up loads the stored session (uid, token) on the main looper; sign in after it.
        waitFor { AppGraph.getSessionStore().current().timeZone.isNotEmpty() }
        val login = runBlocking { AppGraph.api.login(LoginRequest("p", "google", mail = "progress@test", loginType = 2)) }.data!!
        uid = login.uid!!
        AppGraph.setAuth(uid, login.token!!)
    }

    @After fun stop() = server.stop()

    private fun waitFor(cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!cond() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(cond())
    }

    private fun complete(times: Int) = runBlocking {
        // Posts the completions one after another, each for the same topic with 60 as its duration
        // field, all stamped with the current time.
        repeat(times) { AppGraph.api.setTACompleted(TACompleted("rp-101", 60, "☕", "Ordering coffee")) }
    }

    @Test
    fun progressTabShowsTheStreakAndTheCompletedCalls() {
        complete(2)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Opens the progress tab by finding its position in the activity's tab list.
        activity.binding.tabBar.select(activity.tabs.indexOfFirst { it.first == R.string.tab_progress })
        val f = activity.supportFragmentManager.findFragmentByTag("tab_${R.string.tab_progress}") as ProgressFragment
        waitFor { f._binding.rvActivities.adapter?.itemCount == 2 }
        // Two completions on the same day count as a streak of one day.
        assertEquals("1", f._binding.txtStreakDays.text.toString())
    }

    @Test
    fun activitiesListPagesToTheEnd() {
        complete(45)
        val activity = Robolectric.buildActivity(ActivitiesActivity::class.java).setup().visible().get()
        val rv = activity._binding.rvActivities
        // Scrolling to the last item on every poll triggers the next page load; the wait ends once
        // the list reports its end and no load is running.
        waitFor {
            rv.scrollToPosition(rv.adapter!!.itemCount - 1)
            activity._viewModel.isEnd.value == true && activity._viewModel.isLoading.value == false
        }
        assertEquals(45, activity._viewModel.activities.value!!.size)
        repeat(5) { rv.scrollToPosition(rv.adapter!!.itemCount - 1); shadowOf(Looper.getMainLooper()).idle() }
        // Loading 45 items took exactly three list requests, and the five extra scrolls after the
        // end must not add any more.
        assertEquals(3, server.calls.count { it.path == "progress/active_list" })
    }

    @Test
    fun streakCalendarMarksCompletedDaysAndGoesBackAMonth() {
        complete(1)
        // Day 3 of last month at noon in the system zone, as epoch seconds; noon keeps the time
        // well away from midnight on either side.
        val lastMonth = LocalDate.now().minusMonths(1).withDayOfMonth(3)
        val seconds = lastMonth.atTime(12, 0).atZone(ZoneId.systemDefault()).toEpochSecond()
        // The entry is added straight to the server's completion list because it needs a timestamp
        // in the past, which the API calls in complete() do not set.
        server.completions += BackendServer.Completion("old", uid, "rp-101", "role play", "Ordering coffee", "☕", 60, seconds)
        val activity = Robolectric.buildActivity(StreakActivity::class.java).setup().get()
        waitFor { activity.dayAdapter.data.isNotEmpty() }
        // In the current month only today is marked as a streak day; last month's entry must not
        // show here.
        assertEquals(listOf(LocalDate.now().dayOfMonth), activity.dayAdapter.data.filter { it.isStreak }.map { it.day })
        activity._binding.btnPrevMonth.performClick()
        waitFor { activity.dayAdapter.data.filter { it.isStreak }.map { it.day } == listOf(3) }
        // The title is expected to start with the month's name in title case, so MARCH becomes
        // "March".
        assertTrue(activity._binding.txtMonthTitle.text.startsWith(lastMonth.month.name.lowercase().replaceFirstChar { it.uppercase() }))
    }
}
