/*
 * Loads the mode's categories into a TabLayout of custom text views, then shows the selected
 * category's topics in a two-column grid. The topics come from TopicModeVM's cache by category id,
 * or are loaded through TopicLoader. tabList and the tab positions share one index, and
 * currentCategoryId is the key shared with the cache and the loader. One retry view serves both
 * requests, and a completed-topic event clears the cache and reloads the shown category.
 */
package com.lorrizo.voca.module.home

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.android.appfw.sample.SampleFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.tabs.TabLayout
import com.lorrizo.request.data.BaseResponse
import com.lorrizo.request.data.TACategory
import com.lorrizo.request.data.TAList
import com.lorrizo.request.data.TARequest
import com.lorrizo.voca.ai.R
import com.lorrizo.voca.databinding.FragmentTopicModeBinding
import com.lorrizo.voca.model.event.AppEvents
import com.lorrizo.voca.model.network.AppGraph
import com.lorrizo.voca.model.vo.TopicMode
import com.lorrizo.voca.module.call.CallActivity
import com.lorrizo.voca.module.home.adapter.TopicCard
import com.lorrizo.voca.module.home.adapter.TopicGridAdapter
import kotlinx.coroutines.launch
import topic.TopicLoader
import topic.TopicViewCollector

/** The categories of one TopicMode as tabs, and the selected category's topics as a grid. */
class TopicModeFragment : SampleFragment<FragmentTopicModeBinding, TopicModeVM>() {
    data class TabUi(val id: Int, val title: String)

    /**
     * requireArguments throws when the fragment has no arguments, so create this fragment through
     * newInstance.
     */
    val mode get() = requireArguments().getSerializable(EXTRA_TOPIC_MODE) as TopicMode
    var tabList: List<TabUi> = emptyList()
    var currentCategoryId = 0
    var isTopicLoading = false
    var appliedExtraBottomPadding = 0
    /**
     * Taken in init before anything changes the grid's padding, so getOriginPaddingBottom returns
     * the layout's own value.
     */
    private var originPaddingBottom = 0
    val gridAdapter = TopicGridAdapter()

    override fun buildVM() = createVM(TopicModeVM::class.java)
    override fun getLayoutId() = R.layout.fragment_topic_mode

    override fun init(savedInstanceState: Bundle?) {
        originPaddingBottom = _binding.rvGrid.paddingBottom
        _binding.rvGrid.layoutManager = GridLayoutManager(requireContext(), 2)
        _binding.rvGrid.adapter = gridAdapter
        gridAdapter.setOnItemClickListener { adapter, view, position -> handleItemClick(this, adapter, view, position) }
        _binding.viewLoadFailed.setOnTryAgainListener { if (tabList.isEmpty()) loadCategories() else requestTopicList() }
        loadCategories()
        viewLifecycleOwner.lifecycleScope.launch { TopicViewCollector(this@TopicModeFragment).collect() }
    }

    fun getOriginPaddingBottom() = originPaddingBottom

    /**
     * TUTOR uses the TR endpoints; every other mode uses the TA ones.
     */
    suspend fun requestCategoryApi(): BaseResponse<List<TACategory>> =
        if (mode == TopicMode.TUTOR) AppGraph.api.getTRCategory() else AppGraph.api.getTACategory()

    suspend fun requestTopicApi(id: Int): BaseResponse<List<TAList>> =
        if (mode == TopicMode.TUTOR) AppGraph.api.getTRList(TARequest(id)) else AppGraph.api.getTAList(TARequest(id))

    /**
     * The title is the emoji, a space, then the name; for example, emoji ✈️ with name Travel gives
     * "✈️ Travel".
     */
    fun toTabUi(category: TACategory) = TabUi(category.categoryId, "${category.emoji} ${category.cateName}")

    /** Loads the categories into tabs, then the first category's topics. */
    fun loadCategories() = viewLifecycleOwner.lifecycleScope.launch {
        // A request that throws shows the retry view. A successful reply with no categories
        // returns at once and leaves the old tabs as they were.
        runCatching { requestCategoryApi() }.onSuccess { response ->
            tabList = response.data.orEmpty().map { toTabUi(it) }
            if (tabList.isEmpty()) return@onSuccess
            val tabLayout = _binding.tabLayout
            // Dropping the old listener first keeps a retry from stacking a second one.
            tabLayout.clearOnTabSelectedListeners()
            tabLayout.removeAllTabs()
            tabList.forEachIndexed { index, tab ->
                val textView = LayoutInflater.from(tabLayout.context).inflate(R.layout.item_home_tab, tabLayout, false) as TextView
                textView.text = tab.title
                // Only the first tab is added as selected.
                tabLayout.addTab(tabLayout.newTab().setCustomView(textView), index == 0)
            }
            // Colours the tabs once before the listener exists, so the first tab starts
            // highlighted.
            applySelection(tabLayout)
            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    applySelection(tabLayout)
                    // tab.position indexes tabList, which was built in the same order as the tabs.
                    currentCategoryId = tabList[tab.position].id
                    requestTopicList()
                }
                override fun onTabUnselected(tab: TabLayout.Tab) {}
                override fun onTabReselected(tab: TabLayout.Tab) {}
            })
            // Tab 0 was selected before the listener was added, so its topics are requested here.
            currentCategoryId = tabList.first().id
            requestTopicList()
        }.onFailure {
            _binding.viewLoadFailed.visibility = View.VISIBLE
        }
    }

    /**
     * Each tab's custom TextView gets the on colour if it sits at selectedTabPosition, and the off
     * colour if not. Tabs whose custom view is not a TextView are skipped.
     */
    private fun applySelection(tabLayout: TabLayout) {
        val on = resources.getColor(R.color.color_blue_normal, null)
        val off = resources.getColor(R.color.color_gray_normal, null)
        for (i in 0 until tabLayout.tabCount) {
            (tabLayout.getTabAt(i)?.customView as? TextView)?.setTextColor(if (i == tabLayout.selectedTabPosition) on else off)
        }
    }

    /** Shows the current category's topics from the cache, or loads them. */
    fun requestTopicList() {
        _binding.viewLoadFailed.visibility = View.GONE
        // A cache hit fills the grid at once without a request.
        val cached = _viewModel.topicCache[currentCategoryId]
        if (cached != null) {
            gridAdapter.setList(cached.map { TopicCard(it) })
            return
        }
        isTopicLoading = true
        // The loader runs in the view's lifecycle scope, so it is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch { TopicLoader(this@TopicModeFragment, currentCategoryId).load() }
    }

    /** A completed call changes the topics' completed marks: reload the current category. */
    fun onAppEvent(event: AppEvents.Event) {
        if (event !is AppEvents.Event.TACompletedSuccess) return
        // The whole cache is dropped because a completion may change the marks in any category.
        // Only the shown category reloads now; the others reload when next selected.
        _viewModel.topicCache.clear()
        // With no tabs yet there is no current category to reload.
        if (tabList.isNotEmpty()) requestTopicList()
    }

    companion object {
        const val EXTRA_TOPIC_MODE = "topic_mode"
        const val EXTRA_TOPIC = "taDataCall"

        fun newInstance(mode: TopicMode) = TopicModeFragment().apply { arguments = bundleOf(EXTRA_TOPIC_MODE to mode) }

        /** Opens the call screen for the tapped topic in this fragment's mode. */
        @JvmStatic
        fun handleItemClick(fragment: TopicModeFragment, adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
            // A position that is no longer in the list is ignored.
            val card = fragment.gridAdapter.getItemOrNull(position) ?: return
            fragment.startActivity(Intent(fragment.requireContext(), CallActivity::class.java)
                .putExtra(EXTRA_TOPIC, card.topic).putExtra(EXTRA_TOPIC_MODE, fragment.mode))
        }
    }
}
