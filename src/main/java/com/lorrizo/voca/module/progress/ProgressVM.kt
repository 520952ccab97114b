/*
 * Holds the progress tab's LiveData. refresh sets the plan itself from the stored answers, then
 * passes this view model to ProgressDataLoader for the rest.
 */
package com.lorrizo.voca.module.progress

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.android.appfw.BaseVM
import com.android.appfw.action.ICommand
import com.lorrizo.helper.db.DbStore
import com.lorrizo.helper.utils.GsonUtil
import com.lorrizo.request.data.ActivityItem
import com.lorrizo.request.data.Setting
import com.lorrizo.request.data.WeekDay
import kotlinx.coroutines.launch
import progress.ProgressDataLoader

class ProgressVM(application: Application) : BaseVM<ICommand>(application) {
    var activitiesCookie = ""
    val activitiesIsEnd = MutableLiveData<Boolean>()
    val activities = MutableLiveData<List<ActivityItem>>()
    val activitiesLoading = MutableLiveData<Boolean>()
    val streakDays = MutableLiveData<Int>()
    val bestStreak = MutableLiveData<Int>()
    val weeklyChecks = MutableLiveData<List<WeekDay>>()
    /**
     * Exposed as read-only LiveData; refresh writes to it through a cast.
     */
    val userSetting: LiveData<Setting> = MutableLiveData()

    /** Reads the plan from the stored answers and loads progress/info. */
    fun refresh() = viewModelScope.launch {
        activitiesLoading.value = true
        // A missing key and unparsable JSON both end in a default Setting.
        val setting = DbStore.getString("user_answers")?.let { json ->
            runCatching { GsonUtil.fromString(json, Setting::class.java) }.getOrNull()
        }
        (userSetting as MutableLiveData<Setting>).value = setting ?: Setting()
        // The loader starts only after the plan has been set, in the same coroutine.
        ProgressDataLoader(1, this@ProgressVM).run()
    }
}
