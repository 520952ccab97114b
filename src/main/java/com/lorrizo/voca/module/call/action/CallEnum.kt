package com.lorrizo.voca.module.call.action

import com.android.appfw.action.ICommand

/** Commands of the call screen; the call view model sends none yet. */
enum class CallEnum : ICommand
