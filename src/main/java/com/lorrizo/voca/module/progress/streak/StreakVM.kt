package com.lorrizo.voca.module.progress.streak

import android.app.Application
import com.android.appfw.BaseVM
import com.android.appfw.action.ICommand

class StreakVM(application: Application) : BaseVM<ICommand>(application)
