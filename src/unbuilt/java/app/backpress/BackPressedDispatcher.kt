/*
 * Wraps an OnBackDispatcher. addCallback turns each p0_2 callback into a BackCallbackHandle,
 * registers it at the front of the dispatcher's deque, and hands its enable, disable and remove
 * steps to a BackLifecycleObserver. registerOnBackInvokedDispatcher attaches a platform
 * OnBackInvokedDispatcher twice. The wrapped dispatcher reports invoked backs through the optional
 * onBackInvokedCallback.
 */
package app.backpress

import android.os.Build
import android.window.OnBackInvokedDispatcher
import androidx.annotation.RequiresApi
import androidx.fragment.app.p0_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import backdispatch.DispatcherCallback
import backdispatch.OnBackDispatcher

/**
 * Dispatches callbacks added via [addCallback].
 */
class BackPressedDispatcher(
    private val onBackInvokedCallback: Runnable?
) {

    /**
     * A null onBackInvokedCallback makes the invoke hook a no-op.
     */
    private val dispatcher = OnBackDispatcher(onBackInvoked = { onBackInvokedCallback?.run() })

    private val fallbackInput = DispatcherInput()

    /**
     * fallbackInput is added at construction, so the dispatcher already has one input before any
     * platform dispatcher is attached.
     */
    init {
        dispatcher.addInput(fallbackInput)
    }

    /**
     * Adds a new callback bound to the lifecycle of [owner].
     *
     * Nothing is added if the lifecycle is already destroyed. The callback is
     * enabled on `ON_START`, disabled on `ON_STOP` and removed on `ON_DESTROY`.
     *
     * @param onBackPressedCallback The callback to add
     * @param owner The owner whose lifecycle controls the callback
     */
    fun addCallback(
        onBackPressedCallback: p0_2,
        owner: LifecycleOwner
    ) {
        // 生命周期已销毁时不添加回调
        val lifecycle = owner.lifecycle
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) return

        val newInfo = BackCallbackInfo(onBackPressedCallback, owner)
        val handle = BackCallbackHandle(onBackPressedCallback, newInfo)
        onBackPressedCallback.apply {
            a.add(handle)
        }
        // Starts the handle disabled; dispatcher is still null here, so no update runs. The handle
        // becomes active only once ON_START reaches the observer while callback.b is true.
        handle.setEnabled(false)
        dispatcher.run {
            // 记录到 handlers 中，并放到栈顶
            if (handlers.add(handle)) {
                require(handle.dispatcher == null) {
                    "Handler '$handle' is already registered with a dispatcher"
                }
                state.callbackDeque.addFirst(handle)
                handle.dispatcher = this
                state.updateEnabled()
            }
        }

        // 跟随关联的生命周期启用、停用或移除回调
        val observer = BackLifecycleObserver(handle, this, lifecycle)
        lifecycle.addObserver(observer)
        onBackPressedCallback.c.add(observer)
    }

    /**
     * Attaches the provided [invokedDispatcher] to the dispatcher, once at the
     * default priority and once at the overlay priority.
     *
     * @param invokedDispatcher The [OnBackInvokedDispatcher] to attach (Android 13+).
     */
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    fun registerOnBackInvokedDispatcher(invokedDispatcher: OnBackInvokedDispatcher) {
        dispatcher.attach(DispatcherCallback(invokedDispatcher, OnBackInvokedDispatcher.PRIORITY_DEFAULT), 1)
            .also {
                dispatcher.attach(DispatcherCallback(invokedDispatcher, OnBackInvokedDispatcher.PRIORITY_OVERLAY), 0)
            }
    }
}
