/*
 * A view model with no state or commands of its own, built by RegisterActivity.
 */
package com.lorrizo.voca.module.register

import android.app.Application
import com.android.appfw.BaseVM
import com.android.appfw.action.ICommand

class RegisterVM(application: Application) : BaseVM<ICommand>(application)
