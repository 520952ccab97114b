/*
 * Shows the user's activities as a list backed by ActivitiesVM. Before any data arrives, the
 * RecyclerView shows skeleton placeholder rows. Scrolling near the end makes the adapter's
 * load-more module call the view model's loadMore. Changes to either the isLoading or the
 * activities LiveData run the same updateUI pass, which reads both current values. That pass picks
 * one of three states (loading, empty or content) and, for content, tells the load-more footer
 * whether more pages exist.
 */
package com.lorrizo.voca.module.progress

import android.os.Bundle
import com.android.appfw.action.ICommand
import com.android.appfw.sample.SampleActivity
import com.lorrizo.helper.utils.ScreenUtils
import com.lorrizo.voca.ai.R
import com.lorrizo.voca.databinding.ActivityActivitiesBinding
import com.lorrizo.voca.module.progress.activities.ActivitiesVM
import com.lorrizo.voca.module.progress.activities.action.ActivitiesEnum
import progress.ActivityLoadMoreView

class ActivitiesActivity : SampleActivity<ActivityActivitiesBinding, ActivitiesVM>() {

    private val activityAdapter = ActivityAdapter()

    override fun buildVM(): ActivitiesVM {
        return createVM(ActivitiesVM::class.java)
    }

    override fun init(savedInstanceState: Bundle?) {
        _binding.viewModel = _viewModel

        ScreenUtils.setImmersiveStatusBar(this)

        _binding.rvActivities.itemAnimator = null
        _binding.rvActivities.adapter = activityAdapter
        // Placeholders go in before observing, so the list shows skeleton rows during the first
        // load, when the list stays visible.
        ActivityAdapter.addSkeletonItems(activityAdapter)
        activityAdapter.loadMoreModule.loadMoreView = ActivityLoadMoreView()
        activityAdapter.loadMoreModule.setOnLoadMoreListener { _viewModel.loadMore() }
        activityAdapter.loadMoreModule.isAutoLoadMore = true

        _binding.btnBack.setOnClickListener { finish() }

        observeData()
    }

    private fun observeData() {
        
        _binding.txtLoading.visibility = android.view.View.VISIBLE

        _viewModel.isLoading.observe(this) { updateUI() }
        _viewModel.activities.observe(this) { updateUI() }
    }

    private fun updateUI() {
        // An unset isLoading counts as loading, so the skeletons stay up until the view model
        // reports otherwise.
        val isLoading = _viewModel.isLoading.value ?: true
        val activities = _viewModel.activities.value ?: emptyList()

        // If isLoading is true and the list is empty, the skeletons show; if isLoading is false
        // and the list is empty, the empty view shows; any non-empty list shows the content,
        // whatever isLoading says.
        if (isLoading && activities.isEmpty()) {
            _binding.txtLoading.visibility = android.view.View.VISIBLE
            _binding.viewEmpty.visibility = android.view.View.GONE
            _binding.rvActivities.visibility = android.view.View.VISIBLE
        } else if (activities.isEmpty()) {
            _binding.txtLoading.visibility = android.view.View.GONE
            _binding.viewEmpty.visibility = android.view.View.VISIBLE
            _binding.rvActivities.visibility = android.view.View.GONE
        } else {
            _binding.txtLoading.visibility = android.view.View.GONE
            _binding.viewEmpty.visibility = android.view.View.GONE
            _binding.rvActivities.visibility = android.view.View.VISIBLE
            // The full current list is passed each time, because submitActivities replaces the
            // rows instead of appending.
            activityAdapter.submitActivities(activities)
            // An unset isEnd counts as not ended, so auto load-more stays armed.
            if (_viewModel.isEnd.value == true) {
                activityAdapter.loadMoreModule.loadMoreEnd()
            } else {
                activityAdapter.loadMoreModule.loadMoreComplete()
            }
        }
    }

    override fun getEnumCommand(): Class<out ICommand> {
        return ActivitiesEnum::class.java
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_activities
    }
}
