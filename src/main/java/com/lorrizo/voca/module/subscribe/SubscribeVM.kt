/*
 * A view model with no state or commands of its own; SubScribeActivity binds it to its layout.
 */
package com.lorrizo.voca.module.subscribe

import android.app.Application
import com.android.appfw.BaseVM
import com.android.appfw.action.ICommand

class SubscribeVM(application: Application) : BaseVM<ICommand>(application)
