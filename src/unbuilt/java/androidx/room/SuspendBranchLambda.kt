/*
 * Implements a single suspend function type whose body is chosen by an integer id fixed at
 * construction, so many small coroutine bodies share one class. Each branch casts the stored
 * receiver and capture, and sometimes the call argument, to the types it needs, so a mismatched id
 * and payload fails with a ClassCastException only when invoked. The branches cover a
 * transaction-context check, flow collection and forwarding, delegation to another suspend
 * function, and screen work for subscription pricing, word lists, saved words, topic tabs, profile
 * and progress settings, and logout. The class holds no mutable state; every effect goes through
 * the captured objects or DbStore.
 */
package androidx.room

import android.app.Application
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import com.google.android.material.tabs.TabLayout
import com.lorrizo.helper.db.DbStore
import com.lorrizo.helper.utils.GsonUtil
import com.lorrizo.helper.utils.Logger
import com.lorrizo.request.data.Setting
import com.lorrizo.request.data.WordDetail
import com.lorrizo.voca.ai.R
import com.lorrizo.voca.model.manager.WordItemStoreManager
import com.lorrizo.voca.model.network.AppGraph
import com.lorrizo.voca.model.vo.WordItem
import com.lorrizo.voca.module.call.CallWordDetailSheet
import com.lorrizo.voca.module.guide.GuideActivity
import com.lorrizo.voca.module.home.TopicModeFragment
import com.lorrizo.voca.module.profile.ProfileFragment
import com.lorrizo.voca.module.profile.ProfileVM
import com.lorrizo.voca.module.progress.ProgressVM
import com.lorrizo.voca.module.subscribe.SubScribeActivity
import com.lorrizo.voca.module.word.WordFragment
import event.LogoutEvent
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.ChannelFlow
import kotlinx.coroutines.flow.internal.ChannelFlowOperator
import kotlinx.coroutines.launch
import tabs.TabSelectedListener
import ui.TabStyles

// Several suspend lambdas share this class; [id] selects which body runs.
class SuspendBranchLambda(
    id: Int,
    receiver: Any?,
    capture: Any?
) : suspend (Any?) -> Any? {

    /**
     * Any id without its own case, meaning anything outside 0 to 16, falls to the else branch,
     * which expects a ProgressVM capture.
     */
    private val id: Int = id
    /**
     * Each branch gives receiver and capture a different meaning, and several branches ignore one
     * of them.
     */
    private val receiver: Any? = receiver
    private val capture: Any? = capture

    /**
     * Branches 0, 8, 9, 10 and 12 return their inner call's result; every other branch returns
     * Unit.
     */
    override suspend fun invoke(_arg: Any?): Any? =
        when (id) {
            0 -> {
                val scope = _arg as CoroutineScope
                // Throws before the captured block runs, so the block only ever executes inside a
                // scope whose context carries a TransactionElement.
                if (scope.coroutineContext[TransactionElement] == null) {
                    throw IllegalStateException("Expected a TransactionElement in the CoroutineContext but none was found.")
                }
                (capture as suspend () -> Any?).invoke()
            }
            1 -> {
                val onRefreshCompleted = capture as () -> Unit
                try {
                    (receiver as a2_2).b()
                } finally {
                    // Runs in finally, so the callback still fires when b() throws, and the
                    // exception still propagates afterwards.
                    onRefreshCompleted()
                }
                Unit
            }
            2 -> {
                val subScribeActivity = capture as SubScribeActivity
                // Shows the tourist price first, so the screen has a price before the network
                // reply; the close button appears only for purchased users.
                subScribeActivity.setupOfferPrice(true)
                val isPurchased = DbStore.getBoolean("is_purchased")
                subScribeActivity.binding.imgClose.visibility = if (isPurchased) View.VISIBLE else View.GONE
                subScribeActivity.binding.txtNeedSubs.visibility = View.GONE
                // Any thrown failure falls back to the same true price as the initial state. A
                // reply with null data counts as not a tourist and passes false.
                runCatching {
                    AppGraph.api.isGuestMode()
                }.onSuccess { response ->
                    val data = response.data
                    subScribeActivity.setupOfferPrice(data != null && data.isTourist)
                }.onFailure {
                    subScribeActivity.setupOfferPrice(true)
                }
                Unit
            }
            3 -> {
                val selectedWords = capture as List<WordItem>
                val fragment = receiver as WordFragment
                // Deletes from local storage before trimming the in-memory list; removeAll drops
                // every entry equal to any selected word, duplicates included, and the adapter
                // then gets the trimmed list.
                fragment.deleteWordsFromLocal(selectedWords)
                fragment.localWordList.removeAll(selectedWords.toSet())
                fragment.isEditMode = false
                fragment.wordAdapter.setEditMode(false)
                fragment.wordAdapter.submitWordList(fragment.localWordList)
                fragment.renderPage()
                Unit
            }
            4 -> {
                (capture as ChannelFlow<Any?>).collectTo(_arg as ProducerScope<Any?>)
                Unit
            }
            5 -> {
                (capture as ChannelFlowOperator<Any?, Any?>).flow.collect(_arg as FlowCollector<Any?>)
                Unit
            }
            6 -> {
                (receiver as Flow<Any?>).collect(capture as FlowCollector<Any?>)
                Unit
            }
            7 -> {
                (capture as FlowCollector<Any?>).emit(_arg)
                Unit
            }
            8 -> {
                (receiver as suspend (Any?) -> Any?).invoke(capture)
            }
            9 -> {
                (receiver as suspend (Any?) -> Any?).invoke((capture as Ref.ObjectRef<*>).element)
            }
            10 -> {
                (receiver as suspend (Any?) -> Any?).invoke(capture)
            }
            11 -> {
                val word = capture as WordDetail
                val sheet = receiver as CallWordDetailSheet
                // Toggles the saved state. A saved word is removed by its text; an unsaved one is
                // stored as a WordItem built from the detail's fields. The button refreshes after
                // either path.
                if (sheet.isSaved) {
                    WordItemStoreManager.remove(word.word)
                    sheet.isSaved = false
                } else {
                    WordItemStoreManager.add(
                        WordItem(
                            word = word.word,
                            explanation = word.explanation,
                            pronunciation = word.pronunciation,
                            exampleSentence = word.exampleSentence,
                            exampleTranslation = word.exampleTranslation
                        )
                    )
                    sheet.isSaved = true
                }
                sheet.updateSaveButton()
                Unit
            }
            12 -> {
                val database = receiver as u0_2
                val block = capture as a_2
                // False only when the database is in compatibility mode and already inside a
                // transaction; every other combination gives true.
                val outsideCompatTransaction = !database.inCompatibilityMode() || !database.inTransaction()
                database.useConnection(false, r1.a_2(outsideCompatTransaction, database, null, block))
            }
            13 -> {
                val activity = capture as GuideActivity
                // Caches the three stored flags on the activity. Branch 16 resets is_guided and
                // is_guest to false before it opens this activity.
                activity.isGuidedCache = DbStore.getBoolean("is_guided")
                activity.isGuestCache = DbStore.getBoolean("is_guest")
                activity.isPurchasedCache = DbStore.getBoolean("is_purchased")
                Unit
            }
            14 -> {
                val fragment = capture as TopicModeFragment
                runCatching {
                    fragment.requestCategoryApi()
                }.onSuccess { response ->
                    val categories = response.data ?: emptyList()
                    // Null data becomes an empty list, and with no categories no tabs are rebuilt
                    // and no topics are requested.
                    fragment.tabList = categories.map { fragment.toTabUi(it) }
                    if (fragment.tabList.isNotEmpty()) {
                        val tabLayout: TabLayout = fragment._binding.tabLayout
                        val tabs = fragment.tabList
                        val onTabSelected = a_2(fragment, 11)
                        // Clears old tabs first so that a repeated load does not duplicate them.
                        tabLayout.removeAllTabs()
                        val minWidth = tabLayout.resources.getDimensionPixelSize(R.dimen.dp_50)
                        val displayMetrics = tabLayout.resources.displayMetrics
                        tabs.forEachIndexed { index, tab ->
                            val newTab = tabLayout.newTab()
                            val textView = LayoutInflater.from(tabLayout.context)
                                .inflate(R.layout.item_home_tab, tabLayout, false) as TextView
                            textView.text = tab.title
                            textView.minWidth = minWidth
                            // Pads 20dp on each side, converted by density; at density 2.0 that
                            // gives 40 px left and right.
                            textView.setPadding(
                                (20 * displayMetrics.density).toInt(),
                                0,
                                (20 * displayMetrics.density).toInt(),
                                0
                            )
                            newTab.setCustomView(textView)
                            // Only the first tab is added as selected.
                            tabLayout.addTab(newTab, index == 0)
                        }
                        // Lets each tab view wrap its content and adds a 10dp end margin, which is
                        // 30 px at density 3.0. Views whose layout params are not margin params
                        // keep their size.
                        for (i in 0 until tabLayout.tabCount) {
                            val tab = tabLayout.getTabAt(i)
                            if (tab != null) {
                                tab.view.minimumWidth = 0
                                val params = tab.view.layoutParams as? ViewGroup.MarginLayoutParams
                                if (params != null) {
                                    params.width = ViewGroup.LayoutParams.WRAP_CONTENT
                                    params.marginEnd = (10 * displayMetrics.density).toInt()
                                    tab.view.layoutParams = params
                                }
                            }
                        }
                        // Styles the tab at the current selected position, which is index 0 after
                        // the loop above.
                        TabStyles.applySelection(tabLayout, tabLayout.selectedTabPosition)
                        // Drops earlier listeners so that repeated loads do not stack duplicate
                        // selection callbacks.
                        tabLayout.clearOnTabSelectedListeners()
                        tabLayout.addOnTabSelectedListener(TabSelectedListener(tabs, onTabSelected, tabLayout))
                        // The list is non-empty here, so first() cannot throw, and the first
                        // category is set before topics are requested.
                        fragment.currentCategoryId = fragment.tabList.first().id
                        fragment.requestTopicList()
                    }
                }.onFailure {
                    // On failure only the load-failed view is shown, and the existing tabs stay as
                    // they were.
                    fragment._binding.viewLoadFailed.visibility = View.VISIBLE
                }
                Unit
            }
            15 -> {
                val fragment = capture as ProfileFragment
                // A missing key and unparseable JSON both yield null, which leads to a default
                // Setting below.
                val setting = DbStore.getString("user_answers")?.let { json ->
                    runCatching {
                        GsonUtil.fromString(json, Setting::class.java)
                    }.getOrNull()
                }
                if (setting != null) {
                    Logger.i(setting.toString())
                    fragment.bindPersonalPlanFromAnswers(setting)
                } else {
                    fragment.bindPersonalPlanFromAnswers(Setting())
                }
                Unit
            }
            16 -> {
                val scope = _arg as CoroutineScope
                val vm = capture as ProfileVM
                // Clears auth and the stored user keys, then resets the guided and guest flags to
                // false.
                AppGraph.clearAuth()
                DbStore.remove("user_profile")
                DbStore.remove("user_answers")
                DbStore.remove("uid")
                DbStore.remove("token")
                DbStore.putBoolean("is_guided", false)
                DbStore.putBoolean("is_guest", false)
                // CoroutineStart.UNDISPATCHED runs the launched body in the current thread until
                // its first suspension, before the activity starts below.
                scope.launch(
                    Dispatchers.IO,
                    CoroutineStart.UNDISPATCHED,
                    e5.j_2(2, null, 8) as suspend CoroutineScope.() -> Unit
                )
                val intent = Intent(vm.getApplication<Application>(), GuideActivity::class.java)
                // The activity is started from the Application context rather than an Activity, so
                // it needs FLAG_ACTIVITY_NEW_TASK.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                vm.getApplication<Application>().startActivity(intent)
                // tryEmit does not suspend, and the event is emitted after the activity start has
                // been requested.
                vm._events.tryEmit(LogoutEvent)
                Unit
            }
            else -> {
                // Uses the same parse-and-fallback as branch 15, but publishes the result to
                // LiveData. LiveData's value setter must be called on the main thread.
                val vm = capture as ProgressVM
                val setting = DbStore.getString("user_answers")?.let { json ->
                    runCatching {
                        GsonUtil.fromString(json, Setting::class.java)
                    }.getOrNull()
                }
                (vm.userSetting as MutableLiveData<Setting>).value = setting ?: Setting()
                Unit
            }
        }
}
