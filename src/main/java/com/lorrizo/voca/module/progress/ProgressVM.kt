package com.lorrizo.voca.module.progress

import android.app.Application
import com.android.appfw.BaseVM
import com.android.appfw.action.ICommand

class ProgressVM(application: Application) : BaseVM<ICommand>(application)
