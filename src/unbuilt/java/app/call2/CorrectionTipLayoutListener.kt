/*
 * A layout-change listener with two modes set by its constructor. With a TipAnchorHost, it reports
 * the anchor view on every layout pass while that view is VISIBLE. With a CallActivity, it runs
 * once to show an optional message through correctionTipPopup. target holds either the anchor View
 * or the message String, matching kind.
 */
package app.call2

import android.view.KeyEvent
import android.view.View
import com.lorrizo.voca.module.call.CallActivity

internal class CorrectionTipLayoutListener private constructor(
    private val kind: Int,
    private val target: Any?,
    private val host: KeyEvent.Callback
) : View.OnLayoutChangeListener {

    constructor(host: TipAnchorHost, target: View) :
            this(0, target, host)

    constructor(activity: CallActivity, message: String?) :
            this(1, message, activity)

    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        when (kind) {
            0 -> {
                // 锚点 View 可见时通知宿主
                val anchor = target as View
                // Invisible or gone anchors are skipped, and nothing is sent when the anchor
                // hides.
                if (anchor.visibility == View.VISIBLE) {
                    (host as TipAnchorHost).onAnchorVisible(anchor)
                }
            }
            else -> {
                // 只处理一次布局：有消息则请求显示纠错提示，然后刷新可视区域
                val activity = host as CallActivity
                v.removeOnLayoutChangeListener(this)
                val message = target as String?
                if (message != null) {
                    activity.correctionTipPopup.requestShowForMessage(message)
                }
                // This runs even when message is null.
                activity.correctionTipPopup.onRecyclerViewportChanged()
            }
        }
    }
}
