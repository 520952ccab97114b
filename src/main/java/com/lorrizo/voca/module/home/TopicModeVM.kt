package com.lorrizo.voca.module.home

import android.app.Application
import com.android.appfw.BaseVM
import com.android.appfw.action.ICommand
import com.lorrizo.request.data.TAList

class TopicModeVM(application: Application) : BaseVM<ICommand>(application) {
    /** Topics of each category already loaded, by category id. */
    val topicCache = mutableMapOf<Int, List<TAList>>()
}
