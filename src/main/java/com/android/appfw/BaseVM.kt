package com.android.appfw

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.android.appfw.action.ICommand
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * View model of a SampleActivity or SampleFragment: the commands it runs reach the screen, which
 * carries out their actions.
 */
abstract class BaseVM<E : ICommand>(application: Application) : AndroidViewModel(application) {

    val command = MutableLiveData<E>()

    open fun onCreate(savedInstanceState: Bundle?) {}

    fun runCommand(cmd: E) {
        command.postValue(cmd)
    }

    suspend fun runSuspendCommand(cmd: E) = withContext(Dispatchers.Main) {
        command.value = cmd
    }
}
