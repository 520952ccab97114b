/*
 * Ties one p0_2 callback to an OnBackDispatcher. active tracks enabled && callback.b, and both
 * cancel and any change in active make the dispatcher state rerun updateEnabled.
 */
package app.backpress

import androidx.fragment.app.p0_2
import backdispatch.OnBackDispatcher

internal class BackCallbackHandle(
    private val callback: p0_2,
    val info: BackCallbackInfo
) {
    var dispatcher: OnBackDispatcher? = null
    @JvmField
    var enabled = true

    /**
     * Starts as callback.b alone, which equals the combined value because enabled also starts
     * true.
     */
    var active: Boolean = callback.b

    fun cancel() { // 取消注册
        dispatcher?.let { dispatcher ->
            if (dispatcher.handlers.remove(this)) {
                // 若此回调正是分发器的当前回调，则清空当前状态；
                // 移除后让分发器重新计算启用状态。
                dispatcher.state.run {
                    if (this@BackCallbackHandle == current) {
                        // A currentPriority of -1 makes removal call handleOnBackCancelled before
                        // the current fields are reset.
                        if (currentPriority == -1) {callback.handleOnBackCancelled()}
                        current = null
                        currentPriority = 0
                        currentCallback = null
                    }
                    sortedCallbacks.remove(this@BackCallbackHandle)
                    callbackDeque.remove(this@BackCallbackHandle)
                }
                // With dispatcher cleared, a repeated cancel does nothing.
                this@BackCallbackHandle.dispatcher = null
                dispatcher.state.updateEnabled()
            }
        }
    }


    /// 更新启用状态，状态变化时通知分发器重新计算
    fun setEnabled(enable: Boolean) {
        enabled = enable
        val e = enable && callback.b
        // For example, setEnabled(true) while callback.b is false keeps active false, so no update
        // runs.
        if (active != e) {
            active = e
            dispatcher?.state?.updateEnabled()
        }
    }
}
