/*
 * Loads the topics for one id through the fragment's API call, clears the fragment's loading flag
 * whichever way the call ends, and on success undoes any extra bottom padding on the grid, caches
 * the list in the view model under the id and shows it as cards.
 */
package topic

import android.view.View
import androidx.core.view.updatePadding
import com.lorrizo.voca.module.home.TopicModeFragment
import com.lorrizo.voca.module.home.adapter.TopicCard

class TopicLoader(
    private val fragment: TopicModeFragment,
    private val topicId: Int
) {

    // Requests the topics, caches them and fills the grid; shows the failure view on error.
    suspend fun load() {
        runCatching {
            fragment.requestTopicApi(topicId)
        }.onSuccess { response ->
            fragment.isTopicLoading = false
            // The padding is restored only when an extra amount was applied, and the amount is
            // then zeroed so a later load skips the reset.
            if (fragment.appliedExtraBottomPadding != 0) {
                fragment._binding.rvGrid.updatePadding(bottom = fragment.getOriginPaddingBottom())
                fragment.appliedExtraBottomPadding = 0
            }
            // Null data becomes an empty list, so the cache and the grid are still updated and an
            // empty grid replaces the old cards.
            val topicList = response.data.orEmpty()
            fragment._viewModel.topicCache[topicId] = topicList
            fragment.gridAdapter.setList(topicList.map { TopicCard(it) })
        }.onFailure {
            fragment.isTopicLoading = false
            fragment._binding.viewLoadFailed.visibility = View.VISIBLE
        }
    }
}
