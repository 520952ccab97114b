/*
 * Loads progress data into ProgressVM, chosen by variant. Variant 0 appends the next page of
 * activities using the stored cookie. Any other value fills streaks, weekly checks and the first
 * activity list from one call. Both paths clear activitiesLoading when a request fails.
 */
package progress

import com.lorrizo.request.data.ActiveListRequest
import com.lorrizo.voca.model.network.AppGraph
import com.lorrizo.voca.module.progress.ProgressVM

class ProgressDataLoader(private val variant: Int, private val vm: ProgressVM) {

    private suspend fun loadMoreActivities() {
        try {
            val response = AppGraph.api.getActiveList(
                ActiveListRequest(
                    cookie = vm.activitiesCookie
                )
            )
            val listData = response.data
            if (listData != null) {
                // The returned cookie is stored so the next call starts after this page. isEnd
                // equal to 1 marks the last page.
                vm.activitiesCookie = listData.cookie
                vm.activitiesIsEnd.value = listData.isEnd == 1

                // Builds a new list so observers receive a new value. A null list counts as empty,
                // so 20 shown plus 10 fetched gives 30.
                val current = vm.activities.value.orEmpty().toMutableList()
                current.addAll(listData.list)
                vm.activities.value = current
            }
        } catch (e: Throwable) {
            // Failures are ignored; the loading flag is reset below
        } finally {
            vm.activitiesLoading.value = false
        }
    }

    private suspend fun loadProgressInfo() {
        runCatching {
            AppGraph.api.getProgressInfo().data?.let {
                vm.streakDays.value = it.streak.todayActive
                vm.bestStreak.value = it.streak.bestActive
                vm.weeklyChecks.value = it.weekStreak
                // Here the list is replaced, not appended to, and the paging cookie is left as it
                // is.
                vm.activities.value = it.activeList
                vm.activitiesLoading.value = false
            }
        }.onFailure {
            vm.activitiesLoading.value = false
        }
    }

    suspend fun run() {
        when (variant) {
            0 -> loadMoreActivities()
            else -> loadProgressInfo()
        }
    }
}
