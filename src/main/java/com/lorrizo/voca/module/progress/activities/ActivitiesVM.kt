package com.lorrizo.voca.module.progress.activities

import android.app.Application
import com.android.appfw.BaseVM
import com.android.appfw.action.ICommand

class ActivitiesVM(application: Application) : BaseVM<ICommand>(application)
