/*
 * Tests sign-up in RegisterActivity against a local backend, with uid, token and profile cleared
 * before each test. The system property voca.signin.account chooses the account the sign-in
 * returns; tearDown clears it so it does not leak into later tests. signUp clicks the sign-in
 * button and polls until the screen finishes or the wait runs out. A set account must log in,
 * store the session and open MainActivity, while a missing account must store nothing.
 */
package com.lorrizo.voca.module.register

import android.content.Intent
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import backend.BackendServer
import com.google.gson.JsonParser
import com.lorrizo.helper.db.DbStore
import com.lorrizo.voca.module.main.MainActivity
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

@RunWith(RobolectricTestRunner::class)
class RegisterActivityTest {
    private val server = BackendServer()

    @Before
    fun setUp() {
        server.start(8765)
        listOf("uid", "token", "user_profile").forEach { DbStore.removeBlocking(it) }
    }

    @After
    fun tearDown() {
        server.stop()
        // Clearing the property here keeps an account set by one test from reaching the next.
        System.clearProperty("voca.signin.account")
    }

    /** Opens sign-up, taps the Google button and waits until the screen closes or [waitMs] passes. */
    private fun signUp(waitMs: Long): RegisterActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), RegisterActivity::class.java).putExtra("accountType", 2)
        val activity = Robolectric.buildActivity(RegisterActivity::class.java, intent).setup().get()
        activity._binding.viewGoogle.performClick()
        val deadline = System.currentTimeMillis() + waitMs
        // The loop ends early once the screen starts finishing, which a successful sign-in is
        // expected to do.
        while (!activity.isFinishing && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return activity
    }

    @Test
    fun signInWithTheStandInAccountLogsInAndStoresTheSession() {
        System.setProperty("voca.signin.account", "ann@example.com")
        val activity = signUp(20_000)
        // The backend keys its accounts by mail; the stored uid and token must match the account
        // it created.
        val account = server.accounts["ann@example.com"]!!
        assertEquals(account.uid, DbStore.getStringBlocking("uid"))
        assertEquals(account.token, DbStore.getStringBlocking("token"))
        // The login sends the sign-in's ID token, not the account's public subject id.
        val idToken = JsonParser.parseString(DbStore.getStringBlocking("user_profile")).asJsonObject["idToken"].asString
        assertEquals(idToken, JsonParser.parseString(server.calls.single { it.path == "user/login" }.body).asJsonObject["openId"].asString)
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun missingAccountFailsWithoutStoringAnything() {
        // A 1 s wait is enough because no sign-in happens without an account; the screen must
        // still be open afterwards.
        val activity = signUp(1_000)
        assertFalse(activity.isFinishing)
        assertTrue(server.accounts.isEmpty())
        listOf("uid", "token", "user_profile").forEach { assertNull(DbStore.getStringBlocking(it)) }
        // The loading dialog shown during the attempt must be gone after the failure.
        assertNull(activity.supportFragmentManager.findFragmentByTag("LoadingDialogFragment"))
    }
}
