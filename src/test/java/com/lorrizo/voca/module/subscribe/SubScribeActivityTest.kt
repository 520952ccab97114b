/*
 * Tests the SubScribeActivity paywall against a local backend: the default yearly plan with its
 * trial, a subscribe tap that leaves the user unpaid, the preview-code dialog, that dialog
 * surviving recreation, and the call screen sending an unpaid user to the paywall. setUp clears
 * the guest, purchased, introduced and profile entries. open waits until the tips text is filled,
 * which needs the plan prices. waitFor polls up to 100 rounds and never fails itself, so each test
 * asserts afterwards.
 */
package com.lorrizo.voca.module.subscribe

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import backend.BackendServer
import com.google.gson.JsonParser
import com.lorrizo.helper.db.DbStore
import com.lorrizo.request.data.TAList
import com.lorrizo.voca.ai.R
import com.lorrizo.voca.databinding.ViewSubsItemBinding
import com.lorrizo.voca.module.call.CallActivity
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.concurrent.CountDownLatch

@RunWith(RobolectricTestRunner::class)
class SubScribeActivityTest {
    private val server = BackendServer()
    /**
     * A getter, so every use fetches the shadow of the current main looper.
     */
    private val looper get() = shadowOf(Looper.getMainLooper())

    @Before fun setUp() {
        server.start(8765)
        runBlocking { listOf("is_guest", "is_purchased", "is_subs_introduced", "user_profile").forEach { DbStore.remove(it) } }
    }

    @After fun tearDown() = server.stop()

    private fun open(): SubScribeActivity {
        val activity = Robolectric.buildActivity(SubScribeActivity::class.java).setup().visible().get()
        waitFor { activity.binding.txtTips.text.isNotEmpty() }
        return activity
    }

    /**
     * Each round moves looper time forward 50 ms and sleeps 20 ms, giving the server thread time
     * to reply.
     */
    private fun waitFor(done: () -> Boolean) = repeat(100) { if (!done()) { looper.idleFor(Duration.ofMillis(50)); Thread.sleep(20) } }

    @Test fun opensWithTheYearlyTrialAndItsPricePerWeek() {
        val activity = open()
        // The yearly plan is selected on open, and it is the plan offering the free trial.
        assertTrue(activity.binding.sIBYearly.isSelected)
        assertTrue(activity.hasFreeTrial)
        // 39.99 a year from the stand-in's catalogue is 0.77 a week
        assertEquals(activity.getString(R.string.yearly_tip, "$39.99", "$0.77"), activity.binding.txtTips.text.toString())
        assertEquals(activity.getString(R.string.start_free_trial), activity.binding.btnStartFlow.text.toString())
        assertEquals("$39.99", (activity.binding.sIBYearly.binding as ViewSubsItemBinding).txtCost.text.toString())
        // The three-days-free badge appears on the yearly item only.
        assertEquals(View.VISIBLE, (activity.binding.sIBYearly.binding as ViewSubsItemBinding).btn3DaysFree.visibility)
        assertEquals(View.GONE, (activity.binding.sIBWeekly.binding as ViewSubsItemBinding).btn3DaysFree.visibility)
    }

    @Test fun subscribingLeavesTheUserUnpaidOnTheScreen() {
        val activity = open()
        activity.binding.btnStartFlow.performClick()
        looper.idleFor(Duration.ofSeconds(1))
        // Within a second of starting the flow nothing is marked purchased, the screen stays open
        // and no other activity is started.
        assertFalse(runBlocking { DbStore.getBoolean("is_purchased") })
        assertFalse(activity.isFinishing)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test fun noPreviewCodeLetsTheUserOn() {
        // With server.tourist set, tapping the plan info opens the preview-code dialog under the
        // tag "preview_access".
        server.tourist = true
        val activity = open()
        activity.binding.txtSusPlanInfo.performClick()
        looper.idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("preview_access") as PreviewAccessDialog
        val confirm = dialog.dialog!!.findViewById<View>(R.id.tvConfirm)!!
        confirm.performClick()
        // An empty code only shows a toast; the dialog stays and no free/code request is sent.
        assertEquals("Please enter preview code", ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isAdded && server.calls.none { it.path == "free/code" })
        dialog.dialog!!.findViewById<EditText>(R.id.etCode)!!.setText("TRYVOCA7")
        // The latch makes the server hold its replies, so the code request stays in flight until
        // countDown.
        val hold = CountDownLatch(1).also { server.holdReplies = it }
        confirm.performClick()
        // A back press while the request is in flight must not close the dialog.
        dialog.dialog!!.onBackPressed()
        assertTrue(dialog.dialog!!.isShowing)
        // Releasing the reply lets the request finish; the dialog is expected to close afterwards.
        hold.countDown()
        waitFor { !dialog.isAdded }
        assertEquals("TRYVOCA7", JsonParser.parseString(server.calls.single { it.path == "free/code" }.body).asJsonObject["code"].asString)
        // The code was sent but rejected: a failure toast, no guest or purchased flag, and the
        // user stays on the paywall.
        assertEquals(activity.getString(R.string.enter_preview_failed), ShadowToast.getTextOfLatestToast())
        assertFalse(runBlocking { DbStore.getBoolean("is_guest") || DbStore.getBoolean("is_purchased") })
        assertFalse(activity.isFinishing)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test fun previewDialogOutlivesRecreation() {
        server.tourist = true
        val c = Robolectric.buildActivity(SubScribeActivity::class.java).setup().visible()
        waitFor { c.get().binding.txtTips.text.isNotEmpty() }
        c.get().binding.txtSusPlanInfo.performClick()
        looper.idle()
        // recreate rebuilds the activity while the dialog is open; the dialog is then looked up
        // again in the new fragment manager by its tag.
        c.recreate()
        val dialog = c.get().supportFragmentManager.findFragmentByTag("preview_access") as PreviewAccessDialog
        dialog.dialog!!.findViewById<EditText>(R.id.etCode)!!.setText("TRYVOCA7")
        dialog.dialog!!.findViewById<View>(R.id.tvConfirm)!!.performClick()
        looper.idle()
        // Confirming a code in the restored dialog still closes it.
        assertFalse(dialog.isAdded)
    }

    @Test fun withoutPurchaseTheCallScreensStartStartsNoCall() {
        // With the microphone granted and is_purchased cleared in setUp, missing purchase is the
        // only thing that can stop the call.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val topic = TAList("rp-101", "Ordering coffee", "☕", "A busy café.", "Barista", "Customer", "Daily Life", listOf("Order politely"), false)
        val call = Robolectric.buildActivity(CallActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), CallActivity::class.java).putExtra("taDataCall", topic)).setup().get()
        val start = call._binding.viewCallStart.binding.btnStart
        start.performClick()
        // Gives 20 rounds of 100 ms looper time for any call start to happen.
        repeat(20) { looper.idleFor(Duration.ofMillis(100)); Thread.sleep(20) }
        // The start button staying visible shows no call was started.
        assertEquals(View.VISIBLE, start.visibility)
        val paywall = shadowOf(call).nextStartedActivity
        assertEquals(SubScribeActivity::class.java.name, paywall.component?.className)
        // The paywall is opened with fromCallPage set to true.
        assertTrue(paywall.getBooleanExtra("fromCallPage", false))
    }
}
