/*
 * Drives one BackCallbackHandle from a Lifecycle. ON_START and ON_STOP toggle it through
 * setEnabled, and other events leave it alone. ON_DESTROY also cancels it and unregisters this
 * observer, while close only unregisters and leaves the handle registered.
 */
package app.backpress

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

internal class BackLifecycleObserver(
    private val callback: BackCallbackHandle,
    dispatcher: BackPressedDispatcher,
    private val lifecycle: Lifecycle
) : LifecycleEventObserver, AutoCloseable {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_START) {
            callback.setEnabled(true) // 进入 ON_START 时启用
        } else if (event == Lifecycle.Event.ON_STOP) {
            callback.setEnabled(false) // 进入 ON_STOP 时停用
        }

        if (event == Lifecycle.Event.ON_DESTROY) { // 关联的生命周期销毁后取消注册并移除观察者
            callback.cancel()
            lifecycle.removeObserver(this)
        }
    }

    override fun close() {
        lifecycle.removeObserver(this)
    }
}
