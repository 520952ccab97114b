/*
 * Adds nothing to BaseVM; it only fixes the command type to ICommand.
 */
package com.lorrizo.voca.module.call.summary

import android.app.Application
import com.android.appfw.BaseVM
import com.android.appfw.action.ICommand

class CallSummaryVM(application: Application) : BaseVM<ICommand>(application)
