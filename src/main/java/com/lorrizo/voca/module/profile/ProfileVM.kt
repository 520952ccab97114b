package com.lorrizo.voca.module.profile

import android.app.Application
import com.android.appfw.BaseVM
import com.android.appfw.action.ICommand

class ProfileVM(application: Application) : BaseVM<ICommand>(application) {
    fun onMailClick() {}
    fun onDiscordClick() {}
    fun onPrivacyClick() {}
    fun onTOSClick() {}
}
