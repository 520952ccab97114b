/*
 * Tests ProfileFragment, hosted in a bare AppCompatActivity, against a local backend: plan rows
 * from the stored answers, the support mail row, the premium paywall, logout, account deletion and
 * a failing deletion. setUp clears uid, token, profile and answers. signedIn logs in through the
 * API and writes the same keys and auth the app reads. Started activities are read through the app
 * extension, which looks at the shadow of the view model's application, so launches made on the
 * application are seen there.
 */
package com.lorrizo.voca.module.profile

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import backend.BackendServer
import com.lorrizo.helper.db.DbStore
import com.lorrizo.request.data.LoginRequest
import com.lorrizo.voca.model.network.AppGraph
import com.lorrizo.voca.module.guide.GuideActivity
import com.lorrizo.voca.module.subscribe.SubScribeActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ProfileFragmentTest {
    private val server = BackendServer()
    /**
     * Gets the Robolectric shadow of the application held by the fragment's view model.
     */
    private val ProfileFragment.app get() = shadowOf(_viewModel.getApplication<Application>())

    @Before
    fun setUp() {
        server.start(8765)
        listOf("uid", "token", "user_profile", "user_answers").forEach { DbStore.removeBlocking(it) }
    }

    @After
    fun tearDown() = server.stop()

    private fun open(): ProfileFragment {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = ProfileFragment()
        // commitNow attaches the fragment synchronously, so its view and _binding exist when open
        // returns.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    /**
     * Polls for up to 10 s in 50 ms steps of looper time and never fails itself; each test asserts
     * its own result afterwards.
     */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    /** Signs up on the backend replacement and stores the session as login does. */
    private fun signedIn(): String {
        val data = runBlocking { AppGraph.api.login(LoginRequest(username = "ann", provider = "google", mail = "ann@example.com", loginType = 2)) }.data!!
        DbStore.putStringBlocking("uid", data.uid)
        DbStore.putStringBlocking("token", data.token)
        // These minimal answers are compared byte for byte in the failing-delete test, which
        // proves they were left untouched.
        DbStore.putStringBlocking("user_answers", """{"native_lang":"es"}""")
        AppGraph.setAuth(data.uid!!, data.token!!)
        return data.uid!!
    }

    /**
     * nextStartedActivity removes the intent it returns, so each check consumes it; callers
     * capture the first true result.
     */
    private fun ProfileFragment.startedGuide(): Boolean = app.nextStartedActivity?.component?.className == GuideActivity::class.java.name

    @Test
    fun showsThePlanOfTheStoredAnswers() {
        DbStore.putStringBlocking("user_answers",
            """{"native_lang":"es","target_lang":"en-US","level":"B1","goals":["travel","work"],"interested_topics":["food"]}""")
        val b = open()._binding
        // Waits for the first row to be filled, which shows the stored answers have been read and
        // bound.
        idleUntil { b.rowNativeLang.txtValue.text == "es" }
        // The goals list is joined with ", ", so ["travel","work"] is shown as "travel, work".
        assertEquals(listOf("es", "en-US", "B1", "travel, work", "food"),
            listOf(b.rowNativeLang, b.rowLearnLang, b.rowLevel, b.rowMotivation, b.rowTopics).map { it.txtValue.text.toString() })
    }

    @Test
    fun mailRowStartsAnEmailIntent() {
        val f = open()
        f._binding.rowSupportMail.root.performClick()
        val intent = f.app.nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, intent.action)
        assertEquals("mailto", intent.data!!.scheme)
    }

    @Test
    fun getPremiumOpensThePaywall() {
        val f = open()
        // The premium view gets its click listener only after the fragment has set it up, so the
        // click is not sent before then.
        idleUntil { f._binding.viewPremium.hasOnClickListeners() }
        assertEquals(View.VISIBLE, f._binding.viewPremium.binding.txtGetPremium.visibility)
        f._binding.viewPremium.performClick()
        assertEquals(SubScribeActivity::class.java.name, shadowOf(f.requireActivity()).nextStartedActivity?.component?.className)
    }

    @Test
    fun logoutEndsTheBackendSessionClearsItAndOpensTheLauncher() {
        signedIn()
        val f = open()
        f._binding.rowLogout.root.performClick()
        var started = false
        // The result is kept in started because a second call to startedGuide would find the
        // intent already consumed and return false.
        idleUntil { f.startedGuide().also { started = it } }
        assertTrue(started)
        // Logout must also clear the account's token on the backend, not only the local uid and
        // token.
        assertNull(server.accounts.getValue("ann@example.com").token)
        listOf("uid", "token").forEach { assertNull(DbStore.getStringBlocking(it)) }
    }

    @Test
    fun deleteAccountRemovesItOnTheBackendAndWipesLocalData() {
        signedIn()
        val f = open()
        f._binding.rowDeleteAccount.root.performClick()
        var started = false
        idleUntil { f.startedGuide().also { started = it } }
        assertTrue(started)
        assertFalse(server.accounts.containsKey("ann@example.com"))
        listOf("uid", "token", "user_answers").forEach { assertNull(DbStore.getStringBlocking(it)) }
    }

    @Test
    fun deleteOnAFailingBackendKeepsTheUserSignedInAndShowsTheError() {
        val uid = signedIn()
        // With the backend set failing, deletion is expected to show the "Network error" toast and
        // keep the uid and answers in local storage.
        server.failing = true
        val f = open()
        f._binding.rowDeleteAccount.root.performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Network error", ShadowToast.getTextOfLatestToast())
        assertEquals(uid, DbStore.getStringBlocking("uid"))
        assertEquals("""{"native_lang":"es"}""", DbStore.getStringBlocking("user_answers"))
        assertFalse(f.startedGuide())
    }
}
