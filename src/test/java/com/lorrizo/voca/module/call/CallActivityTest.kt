/*
 * Drives the call screen end to end under Robolectric against a local backend on port 8765 and a
 * realtime server on 8766, covering the greeting, corrections on heard speech, mute, a refused
 * session, recreation, the first-call guide and the summary after hanging up. setUp must run in
 * order: start both servers, grant the microphone, set the purchased and guided flags, wait for
 * start-up to fill the session's time zone, then log in with a unique mail and install the
 * returned uid and token. Most tests call startCall and then greeted before acting.
 * endAfterExchange and summary chain one spoken exchange, the hang-up and the summary screen for
 * the three ending tests.
 */
package com.lorrizo.voca.module.call

import android.Manifest
import android.content.Intent
import android.media.AudioManager
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.view.isVisible
import org.robolectric.RuntimeEnvironment
import backend.BackendServer
import com.lorrizo.helper.db.DbStore
import com.lorrizo.request.data.LoginRequest
import com.lorrizo.request.data.TAList
import com.lorrizo.request.data.TARequest
import com.lorrizo.voca.ai.R
import com.lorrizo.voca.model.network.AppGraph
import com.lorrizo.voca.module.call.adapter.ChatAdapter
import com.lorrizo.voca.module.call.summary.CallSummaryActivity
import com.lorrizo.voca.model.vo.TopicMode
import com.lorrizo.voca.module.home.TopicModeFragment
import com.lorrizo.voca.module.main.MainActivity
import com.lorrizo.voca.model.vo.ChatRole
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import org.webrtc.audio.JavaAudioDeviceModule
import realtime.RealtimeServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CallActivityTest {
    private val backend = BackendServer()
    /**
     * The function reference ties the realtime server to this same backend instance, so both
     * servers share one view of which keys were issued.
     */
    private val realtime = RealtimeServer(backend::isIssuedKey)
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Only the id "rp-101", the title and the description's "café" are checked later; the
     * completion report and the home grid are both matched on that id.
     */
    private val topic = TAList("rp-101", "Ordering coffee", "☕", "You are at a busy café and want a drink.", "Barista", "Customer", "Daily Life", listOf("Order politely"), false)

    @Before fun setUp() {
        backend.start(8765)
        realtime.start(8766)
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        DbStore.putBooleanBlocking("is_purchased", true)
        DbStore.putBooleanBlocking("is_call_guided", true)
        // Start-up loads the stored session on the main looper, so login and setAuth wait until
        // that load has visibly finished.
        until { AppGraph.getSessionStore().current().timeZone.isNotEmpty() }
        // System.nanoTime makes each run's mail unique, so every test gets a fresh account; the
        // `!!` fails setUp outright if login returns no data, uid or token.
        val login = runBlocking { AppGraph.api.login(LoginRequest("Call Tester", "google", mail = "call${System.nanoTime()}@test", loginType = 2)) }.data!!
        AppGraph.setAuth(login.uid!!, login.token!!)
    }

    @After fun tearDown() {
        realtime.stop()
        backend.stop()
    }

    /**
     * Polls for up to 20 s. Each round checks the deadline first and fails with "timed out" once
     * it has passed, then drains the main looper and sleeps 20 ms so the server threads and
     * background work can progress between checks.
     */
    private fun until(cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!cond()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** Opens the call screen and starts the call past the subscription check. */
    private fun startCall(): CallActivity {
        val c: ActivityController<CallActivity> = Robolectric.buildActivity(CallActivity::class.java,
            Intent(app, CallActivity::class.java).putExtra("taDataCall", topic)).setup()
        // The microphone permission was already granted in setUp, so the start goes straight on
        // for the topic passed in the intent.
        c.get().ensureAudioPermissionThenStart(topic)
        return c.get()
    }

    /**
     * Reads the adapter's current list on each call, so polling loops see messages as they arrive.
     */
    private fun messages(a: CallActivity) = (a._binding.rvChat.adapter as ChatAdapter).data

    /** Waits until the greeting has been shown and spoken. */
    private fun greeted(a: CallActivity) = until {
        // aiSpeaking must be exactly false, so a null value still counts as not yet greeted, and
        // the opening-greeting flag must also be cleared.
        messages(a).any { it.role == ChatRole.AI } && a._viewModel.aiSpeaking.value == false && !a._viewModel.openingGreetingPlaying
    }

    @Test fun callConnectsAndShowsGreeting() {
        val a = startCall()
        greeted(a)
        assertTrue(a._binding.viewAICall.visibility == View.VISIBLE)
        // The greeting is expected to reflect the topic's scenario, whose description mentions a
        // café.
        assertTrue(messages(a).first { it.role == ChatRole.AI }.text.contains("café"))
    }

    @Test fun heardLineShowsTokensAndCorrection() {
        val a = startCall()
        greeted(a)
        // The test feeds a line with a grammar error through JavaAudioDeviceModule.hear and then
        // waits for the user message it produces.
        JavaAudioDeviceModule.hear("I has a coffee yesterday")
        // Waits for both the correction result and the tokens, because the row checked below needs
        // the clickable words and the suggestion icon.
        until { messages(a).any { it.role == ChatRole.USER && it.correctionResult != null && it.tokens != null } }
        val pos = messages(a).indexOfFirst { it.role == ChatRole.USER }
        // The RecyclerView is measured and laid out by hand at 1080×1920; without a layout pass no
        // view holder is bound, and the `!!` below would throw.
        a._binding.rvChat.measure(0, 0); a._binding.rvChat.layout(0, 0, 1080, 1920)
        val row = a._binding.rvChat.findViewHolderForAdapterPosition(pos)!!.itemView
        val text = row.findViewById<android.widget.TextView>(R.id.tvMessage).text as Spanned
        // At least one ClickableSpan means the words of the user's line can be tapped.
        assertTrue(text.getSpans(0, text.length, ClickableSpan::class.java).isNotEmpty())
        val state = row.findViewById<View>(R.id.ivState)
        // createdFromResId shows which drawable resource the state icon was built from, here the
        // grammar suggestion icon.
        assertEquals(R.drawable.ic_grammar_suggest, shadowOf((state as android.widget.ImageView).drawable).createdFromResId)
        state.performClick()
        // Tapping the icon is expected to set showCorrectionPanel on that same message.
        until { messages(a)[pos].showCorrectionPanel }
    }

    @Test fun muteButtonTogglesMicrophone() {
        val a = startCall()
        greeted(a)
        val am = app.getSystemService(AudioManager::class.java)
        // The mute state is read from the system AudioManager, so two taps must go from unmuted to
        // muted and back again.
        assertFalse(am.isMicrophoneMute)
        a._binding.imgMicroState.performClick()
        assertTrue(am.isMicrophoneMute)
        a._binding.imgMicroState.performClick()
        assertFalse(am.isMicrophoneMute)
    }

    @Test fun refusedSessionShowsConnectionError() {
        // Failing the session-create path is expected to end in the connection_error toast, not in
        // a greeting.
        backend.failPaths += "tools/openai/realtime/session/create"
        val a = startCall()
        until { ShadowToast.getTextOfLatestToast() == a.getString(R.string.connection_error) }
    }

    @Test fun recreatingTheScreenKeepsTheCall() {
        val c = Robolectric.buildActivity(CallActivity::class.java, Intent(app, CallActivity::class.java).putExtra("taDataCall", topic)).setup()
        c.get().ensureAudioPermissionThenStart(topic)
        greeted(c.get())
        val vm = c.get()._viewModel
        // recreate runs a configuration change; the call survives only if the same ViewModel
        // instance comes back with its realtimeClient still set.
        c.recreate()
        assertTrue(vm === c.get()._viewModel && vm.realtimeClient != null)
    }

    @Test fun guideOnlyOnFirstCall() {
        // Clearing the guided flag makes this the first call, which shows the guide overlay.
        DbStore.removeBlocking("is_call_guided")
        val first = startCall()
        until { first._viewModel.callViewVisible.value == true }
        val overlay = first._binding.callGuideOverlay
        assertTrue(overlay.visibility == View.VISIBLE)
        // each step's hint lies on a phone-sized screen
        for (hint in overlay.getBinding().let { listOf(it.txtStepMuteMic, it.stepTapWord) }) {
            // The overlay is measured and laid out again for each step because every tap moves it
            // to a new step; each hint must lie within a 1080×2340 screen.
            overlay.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2340, View.MeasureSpec.EXACTLY))
            overlay.layout(0, 0, 1080, 2340)
            assertTrue(hint.isShown && hint.top >= 0 && hint.bottom <= overlay.height)
            overlay.performClick()
        }
        greeted(first)
        // The guided flag is written back once the guide is done, so the second call below starts
        // without the overlay.
        until { DbStore.getBooleanBlocking("is_call_guided") }
        first.finish()
        val second = startCall()
        until { second._viewModel.callViewVisible.value == true }
        assertFalse(second._binding.callGuideOverlay.visibility == View.VISIBLE)
    }

    /**
     * Runs one exchange and hangs up, returning the intent that opens the summary. talk pretends
     * the call lasted that long: callStartTimeMs is moved back by it and the looper clock is moved
     * forward by it, so 3 minutes moves the start back 180000 ms.
     */
    private fun endAfterExchange(talk: Duration = Duration.ZERO): Intent {
        val a = startCall()
        greeted(a)
        JavaAudioDeviceModule.hear("I would like a large latte please")
        // Two AI messages means the greeting plus the reply to the heard line, and every message
        // must be tokenized before the call ends.
        until { messages(a).count { it.role == ChatRole.AI } == 2 && messages(a).all { it.tokens != null } }
        a._viewModel.callStartTimeMs -= talk.toMillis()
        shadowOf(Looper.getMainLooper()).idleFor(talk)
        a._binding.imgEndCall.performClick()
        var next: Intent? = null
        // nextStartedActivity removes the intent it returns, so the lambda stores it in next
        // before testing it.
        until { next = shadowOf(a).nextStartedActivity; next != null }
        assertEquals(CallSummaryActivity::class.java.name, next!!.component!!.className)
        return next!!
    }

    private fun summary(i: Intent) = Robolectric.buildActivity(CallSummaryActivity::class.java, i).setup().get()

    @Test fun endingCallReportsAndOpensSummary() {
        // The home tab is built before the call so that, once a topic is completed, its grid can
        // be watched for the update.
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            .supportFragmentManager.findFragmentByTag("tab_${R.string.tab_home}")!!
            .childFragmentManager.findFragmentByTag(TopicMode.ROLE_PLAY.name) as TopicModeFragment
        val i = endAfterExchange()
        // single() also checks that the call reported exactly one completion to the backend.
        assertEquals("rp-101", backend.completions.single().topicId)
        assertEquals("Ordering coffee", i.getStringExtra("topic_name"))
        // The roles follow the order of the exchange: greeting, user line, reply.
        assertEquals(listOf("ai", "user", "ai"), i.getStringArrayExtra("transcript_roles")!!.toList())
        val s = summary(i)
        assertEquals("Ordering coffee", s._binding.txtTopicName.text.toString())
        assertEquals(i.getIntExtra("word_count", 0).toString(), s._binding.txtNewWords.text.toString())
        assertTrue(i.getIntExtra("word_count", 0) > 6)
        assertEquals(3, s._binding.rvTranscript.adapter!!.itemCount)
        // a short call completes nothing; one of the practice time completes the topic
        assertFalse(s._binding.layoutTopicComplete.isVisible)
        // The backend must agree with the screen and still list rp-101 as not completed after the
        // zero-length call.
        assertFalse(runBlocking { AppGraph.api.getTAList(TARequest(1)) }.data!!.first { it.id == "rp-101" }.isCompleted!!)
        assertTrue(summary(endAfterExchange(Duration.ofMinutes(3)))._binding.layoutTopicComplete.isVisible)
        until { home.gridAdapter.data.firstOrNull { it.topic.id == "rp-101" }?.topic?.isCompleted == true }
    }

    @Test fun firstCompletionOfDayShowsFlame() {
        val s = summary(endAfterExchange(Duration.ofMinutes(3)))
        // Continuing from the longest-streak page shows the flame page, whose day count must match
        // the backend's todayActive.
        s._binding.btnContinueLongest.performClick()
        assertTrue(s._binding.pageStreakFlame.visibility == View.VISIBLE)
        val days = runBlocking { AppGraph.api.getStreakInfo() }.data!!.streakInfo.todayActive
        assertEquals(days.toString(), s._binding.txtStreakDayCount.text.toString())
    }

    @Test fun failedReportStillOpensSummary() {
        // When the completion report fails, both screen flags must be false; their defaults are
        // true, so a missing extra also fails the check.
        backend.failPaths += "talkAi/topic/complete"
        val i = endAfterExchange()
        assertFalse(i.getBooleanExtra("show_longest", true) || i.getBooleanExtra("show_flame", true))
        assertTrue(summary(i)._binding.pageSummary.visibility == View.VISIBLE)
    }
}
