/*
 * Walks the onboarding questionnaire in QuestionActivity page by page, without a backend, tapping
 * option rows by position and pressing continue on each page. page finds the current page's view
 * in ViewPager2's inner RecyclerView, and tap clicks rows of that page's rvOptions list. After the
 * last page and the permission step, the test waits for the guided flag and checks the stored
 * answers JSON field by field.
 */
package com.lorrizo.voca.module.question

import android.Manifest
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lorrizo.helper.db.DbStore
import com.lorrizo.helper.utils.GsonUtil
import com.lorrizo.request.data.Setting
import com.lorrizo.voca.ai.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class QuestionActivityTest {

    @Test fun answeringEveryPageStoresTheAnswersAndMarksGuided() {
        runBlocking { DbStore.remove("user_answers"); DbStore.remove("is_guided") }
        // Grants the notification permission up front for the permission page reached after the
        // questions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val activity = Robolectric.buildActivity(QuestionActivity::class.java).setup().visible().get()
        val pager = activity._binding.viewPager2
        val looper = shadowOf(Looper.getMainLooper())
        // ViewPager2's first child is its internal RecyclerView, so the current page is the holder
        // at currentItem.
        fun page(): View = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem)!!.itemView
        fun tap(vararg rows: Int) = rows.forEach { row ->
            page().findViewById<RecyclerView>(R.id.rvOptions)!!.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        }
        // learning language, native language, reason, goals, frequency, level, three topics
        listOf(intArrayOf(0), intArrayOf(2), intArrayOf(1), intArrayOf(0, 3), intArrayOf(0), intArrayOf(2), intArrayOf(0, 1, 2)).forEach {
            tap(*it)
            page().findViewById<View>(R.id.btnContinue)!!.performClick()
            looper.idle()
        }
        // After the seven question pages comes the permission page; the 3 s of looper time let it
        // move on before continue is pressed.
        page().findViewById<View>(R.id.txtAllow)!!.performClick()
        looper.idleFor(Duration.ofSeconds(3))
        page().findViewById<View>(R.id.btnContinue)!!.performClick()
        // Polls up to 50 rounds until the guided flag is stored, which happens after the answers
        // are saved.
        repeat(50) { if (!runBlocking { DbStore.getBoolean("is_guided") }) { looper.idle(); Thread.sleep(20) } }
        val setting = GsonUtil.fromString(runBlocking { DbStore.getString("user_answers") }, Setting::class.java)!!
        assertEquals(Setting("Work", listOf("Speaking", "Pronunciation"), "Every day", listOf("Daily life", "Travel", "Work"),
            "fr-FR", "Intermediate", "en-US"), setting)
        assertTrue(runBlocking { DbStore.getBoolean("is_guided") })
    }
}
