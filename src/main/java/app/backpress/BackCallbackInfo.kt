/*
 * Pairs a callback with its optional lifecycle owner, and data-class equality compares both
 * fields.
 */
package app.backpress

import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.LifecycleOwner

internal data class BackCallbackInfo(
    internal val callback: OnBackPressedCallback,
    internal val owner: LifecycleOwner?,
) {
    override fun toString(): String = "OnBackPressedCallbackInfo(callback=$callback, owner=$owner)"
}
