/*
 * Tests the role-play topic grid inside the home tab of MainActivity against a local backend on
 * port 8765. roleplay builds MainActivity, finds the home fragment by its tab tag and then its
 * child TopicModeFragment by the mode's name. waitFor polls the main looper until the grid or view
 * state matches. The tests cover category tabs filling the grid, the failure view with a working
 * retry, and a tapped topic opening the call screen with the topic and mode as extras.
 */
package com.lorrizo.voca.module.home

import android.os.Looper
import android.view.View
import android.widget.TextView
import backend.BackendServer
import com.lorrizo.request.data.TAList
import com.lorrizo.voca.ai.R
import com.lorrizo.voca.model.vo.TopicMode
import com.lorrizo.voca.module.call.CallActivity
import com.lorrizo.voca.module.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeTopicsTest {
    private val server = BackendServer()

    @Before fun start() { server.start(8765) }
    @After fun stop() = server.stop()

    /**
     * Polls for up to 10 s without failing inside the loop; the closing assertTrue evaluates the
     * condition once more and fails there on a timeout.
     */
    private fun waitFor(cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!cond() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(cond())
    }

    private fun roleplay(): TopicModeFragment {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The tag is built from the string resource's integer id, for example "tab_" followed by
        // that number, not from the tab's text.
        val home = activity.supportFragmentManager.findFragmentByTag("tab_${R.string.tab_home}") as HomeFragment
        return home.childFragmentManager.findFragmentByTag(TopicMode.ROLE_PLAY.name) as TopicModeFragment
    }

    private fun titles(f: TopicModeFragment) = f.gridAdapter.data.map { it.topic.title }

    @Test
    fun categoriesBecomeTabsAndTheSelectedCategoryFillsTheGrid() {
        val f = roleplay()
        waitFor { f.gridAdapter.data.size == 3 }
        val tabs = f._binding.tabLayout
        // Each tab's custom view is a TextView with an emoji before the category name; the first
        // tab is selected on load, so the grid holds its three Daily Life topics.
        assertEquals(listOf("☕ Daily Life", "✈️ Travel", "💼 Work"), (0 until tabs.tabCount).map { (tabs.getTabAt(it)!!.customView as TextView).text.toString() })
        assertEquals(listOf("Ordering coffee", "Meeting a new neighbour", "Seeing a doctor"), titles(f))
        tabs.getTabAt(1)!!.select()
        // Selecting the second tab replaces the grid's contents; the wait ends when its first
        // topic is the airport one.
        waitFor { titles(f).firstOrNull() == "Checking in at the airport" }
    }

    @Test
    fun failedLoadShowsTheFailedViewAndTryAgainLoads() {
        // With the list path failing, the first load shows the failure view; the path is cleared
        // before the retry so that the retry can succeed.
        server.failPaths += "talkAi/topic/list"
        val f = roleplay()
        waitFor { f._binding.viewLoadFailed.visibility == View.VISIBLE }
        server.failPaths.clear()
        f._binding.viewLoadFailed.binding.txtTryAgain.performClick()
        waitFor { f.gridAdapter.data.size == 3 }
        assertEquals(View.GONE, f._binding.viewLoadFailed.visibility)
    }

    @Test
    fun tappingATopicOpensTheCallWithTopicAndMode() {
        val f = roleplay()
        // Waits until position 1, the second topic, has a laid-out holder that can be clicked.
        waitFor { f._binding.rvGrid.findViewHolderForAdapterPosition(1) != null }
        f._binding.rvGrid.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val intent = shadowOf(f.requireActivity()).nextStartedActivity
        assertEquals(CallActivity::class.java.name, intent.component!!.className)
        assertEquals("Meeting a new neighbour", (intent.getParcelableExtra("taDataCall", TAList::class.java))!!.title)
        // The call screen receives the topic as a parcelable under "taDataCall" and the mode as a
        // serializable under "topic_mode".
        assertEquals(TopicMode.ROLE_PLAY, intent.getSerializableExtra("topic_mode"))
    }
}
