package com.lorrizo.voca.module.progress.activities.action

import com.android.appfw.action.ICommand

/** Commands of the activities screen (its view model runs none yet). */
enum class ActivitiesEnum : ICommand
