/*
 * Each registration reacts to one layout pass. Mode 0 refreshes the correction tip popup, and
 * other modes pass the view's new width to the chat adapter.
 */
package app.call

import android.view.View
import com.lorrizo.voca.module.call.CallActivity

/** One-shot layout listener: mode 0 refreshes the correction tip popup, any other mode updates the chat width. */
class ViewportChangeListener(val activity: CallActivity, val mode: Int) :
    View.OnLayoutChangeListener {

    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        when (mode) {
            0 -> {
                // The listener removes itself before acting, so it runs once per registration.
                view.removeOnLayoutChangeListener(this)
                activity.correctionTipPopup.onRecyclerViewportChanged()
            }
            else -> {
                view.removeOnLayoutChangeListener(this)
                // width already reflects the layout that just finished.
                activity.chatAdapter.updateRecyclerContentWidth(view.width)
            }
        }
    }
}
