/*
 * Holds the shown month and loads its streak data. Moving the month replaces month and starts a
 * new load, and only a reply for the month still shown reaches streakInfo.
 */
package com.lorrizo.voca.module.progress.streak

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.call.StreakInfoLoader
import com.android.appfw.BaseVM
import com.android.appfw.action.ICommand
import com.lorrizo.request.data.StreakInfoData
import java.util.Calendar
import kotlinx.coroutines.launch

class StreakVM(application: Application) : BaseVM<ICommand>(application) {
    /** The first day of the month shown. */
    val month = MutableLiveData(Calendar.getInstance().apply { set(Calendar.DAY_OF_MONTH, 1) })
    val streakInfo = MutableLiveData<StreakInfoData>()

    override fun onCreate(savedInstanceState: Bundle?) = load()

    /** Moves the calendar [delta] months and loads that month. */
    fun moveMonth(delta: Int) {
        // The clone keeps the old Calendar unchanged and gives LiveData a new value. add rolls the
        // year over, so December plus one becomes January.
        month.value = (month.value!!.clone() as Calendar).apply { add(Calendar.MONTH, delta) }
        load()
    }

    private fun load() {
        val shown = month.value!!
        viewModelScope.launch {
            // A failed load leaves streakInfo as it was.
            runCatching { StreakInfoLoader(shown).load().data }.getOrNull()
                ?.takeIf { shown == month.value }?.let { streakInfo.value = it }
        }
    }
}
