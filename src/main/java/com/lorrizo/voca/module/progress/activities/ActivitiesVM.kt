/*
 * Pages through the activity list with a server cookie. Each reply's cookie is kept for the next
 * request, and each page is appended to activities. isEnd and isLoading decide whether another
 * load may start.
 */
package com.lorrizo.voca.module.progress.activities

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.android.appfw.BaseVM
import com.lorrizo.helper.utils.Logger
import com.lorrizo.request.data.ActiveListRequest
import com.lorrizo.request.data.ActivityItem
import com.lorrizo.voca.model.network.AppGraph
import com.lorrizo.voca.module.progress.activities.action.ActivitiesEnum
import kotlinx.coroutines.launch

class ActivitiesVM(application: Application) : BaseVM<ActivitiesEnum>(application) {
    /**
     * Empty for the first page, then the cookie from the last reply.
     */
    var cookie = ""
    val isEnd = MutableLiveData<Boolean>()
    val activities = MutableLiveData<List<ActivityItem>>()
    val isLoading = MutableLiveData<Boolean>()

    /**
     * The first page loads as soon as the view model's onCreate runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) = loadMore()

    /** Loads the page after cookie and appends it; one load at a time, none after the last page. */
    fun loadMore() {
        if (isLoading.value == true || isEnd.value == true) return
        isLoading.value = true
        viewModelScope.launch {
            runCatching {
                val data = AppGraph.api.getActiveList(ActiveListRequest(cookie)).data
                if (data != null) {
                    cookie = data.cookie
                    isEnd.value = data.isEnd == 1
                    // Two pages of 20 make a list of 40, in the order the server returned them.
                    activities.value = activities.value.orEmpty() + data.list
                }
            }.onFailure {
                Logger.e("ActivitiesVM", "load activities failed", it)
                // Re-posts the unchanged list so observers still get an update after a failed
                // load.
                activities.value = activities.value.orEmpty()
            }
            // Cleared after a success, a failure or a reply with no data alike.
            isLoading.value = false
        }
    }
}
