/*
 * Shows a tip popup above the correction icon of a sent chat message that has errors, at most
 * maxShowCount times across sessions, counted in DbStore. The public methods launch on the main
 * dispatcher and take the mutex before touching the pending id, current id and PopupWindow, and
 * the helpers ending in Locked expect that lock to be held already. A request records a pending
 * id, and tryShowPendingLocked checks the stored count on IO, finds the visible icon in the
 * RecyclerView, shows and positions the popup, then increments the count. Viewport changes either
 * move the shown popup or retry the pending one, and a timer, close or a tap dismisses it.
 */
package com.lorrizo.voca.widgets

import android.app.Activity
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorrizo.helper.db.DbStore
import com.lorrizo.voca.ai.R
import com.lorrizo.voca.model.vo.ChatMessage
import com.lorrizo.voca.module.call.adapter.ChatAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class CorrectionTipPopupController(
    private val activity: Activity,
    private val recyclerView: RecyclerView,
    private val adapter: ChatAdapter,
    private val scope: CoroutineScope,
    private val onBubbleClick: (messageId: String) -> Unit,
    private val topOcclusionProvider: () -> Int = { 0 },
    private val storeKey: String = "call_correction_tip_show_count",
    private val maxShowCount: Long = 2, // Maximum display count, no more display after exceeding
    private val autoDismissMillis: Long = 3000,
) {

    // Mutex is not reentrant, so the Locked helpers must never call withLock themselves.
    private val mutex = Mutex()

    // Id waiting to be shown; it stays set when its icon is not yet visible so a later viewport
    // change can retry it.
    private var pendingMessageId: String? = null
    // Id of the message whose popup is on screen, or null when none is shown.
    private var currentMessageId: String? = null

    private var popupWindow: PopupWindow? = null

    private var popupContentView: View? = null

    private var autoDismissJob: Job? = null
    // Lazy because dp needs the activity's resources; all values are pixels.
    private val arrowWidthPx by lazy { dp(20) }
    private val bubbleAnchorGapPx by lazy { dp(8) }
    private val arrowAttachOverlapPx by lazy { dp(1) }
    private val preferredArrowCenterPx by lazy { dp(40) }
    private val arrowSafeInsetPx by lazy { dp(20) }
    private val popupHorizontalMarginPx by lazy { dp(8) }

    /**
     * External entry: request a Tip to be displayed for a certain message
     * The message must have hasErrors, otherwise it will not be displayed
     */
    fun requestShowForMessage(messageId: String) {
        scope.launch(Dispatchers.Main) {
            mutex.withLock {
                // Repeating the request for the message already shown changes nothing; any other
                // id replaces the current popup without clearing the new pending id.
                if (isShowing() && currentMessageId == messageId) return@withLock
                pendingMessageId = messageId
                if (isShowing()) dismissLocked(clearPending = false)
                tryShowPendingLocked()
            }
        }
    }

    /** When the page/list is rebound, call this method to check whether the anchor point is still visible */
    fun onRecyclerViewportChanged() {
        scope.launch(Dispatchers.Main) {
            mutex.withLock {
                // While shown, the popup follows its icon or is dismissed; otherwise a pending
                // request gets another chance.
                if (isShowing()) updateOrDismissCurrentLocked()
                else tryShowPendingLocked()
            }
        }
    }

    fun close() {
        scope.launch(Dispatchers.Main) {
            mutex.withLock { dismissLocked(clearPending = true) }
        }
    }

    fun release() = close()

    // Internal logic
    private fun isShowing(): Boolean = popupWindow?.isShowing == true

    private suspend fun tryShowPendingLocked() {
        val id = pendingMessageId ?: return

        // The limit is checked before the anchor lookup, so once it is reached the pending id is
        // dropped even if the icon is off screen.
        val allowShow = withContext(Dispatchers.IO) {
            // Read accumulated display count
            val showCount = DbStore.getLong(storeKey, 0L)
             showCount < maxShowCount
        }

        if (!allowShow) {
            pendingMessageId = null // Display times are full, abandon this request
            return
        }

        // No visible icon leaves pendingMessageId set for a later onRecyclerViewportChanged.
        val anchor = findAnchorView(id) ?: return

        showPopupLocked(anchor = anchor, messageId = id)

        // Update display times
        withContext(Dispatchers.IO) {
            // Read again on IO and written as count plus one, so with the default limit of 2 a
            // third request finds 2 and is discarded.
            val showCount = DbStore.getLong(storeKey, 0L)
            DbStore.putLong(storeKey, showCount + 1)
        }

        pendingMessageId = null
    }

    private fun updateOrDismissCurrentLocked() {
        val id = currentMessageId
        if (id == null) {
            dismissLocked(clearPending = false)
            return
        }

        val anchor = findAnchorView(id)
        if (anchor == null) {
            // Clears pending too, so a popup that scrolled away does not come back on its own.
            dismissLocked(clearPending = true)
            return
        }
        updatePopupLocation(anchor)
    }

    private fun findAnchorView(messageId: String): View? {
        val position = adapter.findPositionByMessageId(messageId)
        // -1 means the message is not in the adapter.
        if (position == -1) return null

        val item = adapter.getItemOrNull(position) ?: return null
        // Only sent messages (item type TYPE_USER) carry the correction icon
        if (item.itemType != ChatMessage.TYPE_USER) return null
        if (item.correctionResult?.hasErrors != true) return null

        // Null when the row is not currently laid out, for example scrolled off screen.
        val holder = recyclerView.findViewHolderForAdapterPosition(position) as? BaseViewHolder ?: return null
        val iv = holder.getView<AppCompatImageView>(R.id.ivState)
        // isShown also requires every ancestor to be visible.
        if (iv.visibility != View.VISIBLE || !iv.isShown) return null

        // Key: If the error icon rolls out of the viewport bubble, it will be hidden
        if (!isAnchorInsideChatViewport(iv)) return null

        return iv
    }

    private fun isAnchorInsideChatViewport(anchor: View): Boolean {
        val anchorRect = Rect()
        val listRect = Rect()

        val anchorVisible = anchor.getGlobalVisibleRect(anchorRect)
        val listVisible = recyclerView.getGlobalVisibleRect(listRect)

        if (!anchorVisible || !listVisible) return false

        // Example: list visible from y 200 and 120 occluded pixels means the icon's top must be at
        // 320 or lower.
        listRect.top += topOcclusionProvider()

        // The whole icon must fit; a partly clipped icon counts as outside.
        return anchorRect.top >= listRect.top &&
            anchorRect.bottom <= listRect.bottom &&
            anchorRect.left >= listRect.left &&
            anchorRect.right <= listRect.right
    }

    private fun showPopupLocked(anchor: View, messageId: String) {
        val contentView = LayoutInflater.from(activity)
            .inflate(R.layout.popup_correction_tip, null, false)

        contentView.findViewById<View>(R.id.popupRoot).setOnClickListener {
            val id = currentMessageId ?: return@setOnClickListener
            // close only launches the dismissal, and the id was already captured, so the callback
            // still gets it.
            close() // First close the tip
            onBubbleClick(id)
        }

        // Not focusable, so the popup does not take key focus from the activity.
        val window = PopupWindow(
            contentView,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            false
        ).apply {
            isTouchable = true
            isOutsideTouchable = false
            // Clipping off lets the computed screen coordinates be used as given.
            isClippingEnabled = false
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            elevation = dp(6).toFloat()
        }

        popupWindow = window
        popupContentView = contentView
        currentMessageId = messageId

        updatePopupLocation(anchor)

        scheduleAutoDismissLocked()
    }

    private fun updatePopupLocation(anchor: View) {
        val window = popupWindow ?: return
        val contentView = popupContentView ?: return
        val tvTip = contentView.findViewById<TextView>(R.id.tvTip)
        val ivArrow = contentView.findViewById<View>(R.id.ivArrow)

        // Unconstrained measure gives the tip's natural size for the layout math below.
        val widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        tvTip.measure(widthSpec, heightSpec)
        val tipWidth = tvTip.measuredWidth
        val tipHeight = tvTip.measuredHeight

        val anchorLocation = IntArray(2)
        anchor.getLocationOnScreen(anchorLocation)
        val anchorX = anchorLocation[0]
        val anchorY = anchorLocation[1]
        val anchorCenterX = anchorX + anchor.width / 2

        val decorRect = Rect()
        activity.window.decorView.getWindowVisibleDisplayFrame(decorRect)

        val minPopupX = decorRect.left + popupHorizontalMarginPx
        val maxPopupX = decorRect.right - tipWidth - popupHorizontalMarginPx
        // Aims the arrow 40dp in from the popup's left: at density 1 an icon center at 100 gives x
        // 60, clamped within 8dp of the visible frame edges; maxOf keeps the range valid when the
        // tip is wider than the frame.
        val popupX = (anchorCenterX - preferredArrowCenterPx).coerceIn(minPopupX, maxOf(minPopupX, maxPopupX))

        val arrowHalf = arrowWidthPx / 2
        // Arrow center relative to the popup, kept 30dp from each side at 20dp arrows: with
        // density 1, tipWidth 200 and center 15, it is clamped to 30 and its left margin becomes
        // 20.
        val arrowCenterX = anchorCenterX - popupX
        val minArrowCenterX = arrowSafeInsetPx + arrowHalf
        val maxArrowCenterX = tipWidth - arrowSafeInsetPx - arrowHalf
        val clampedArrowCenterX = arrowCenterX.coerceIn(minArrowCenterX, maxArrowCenterX)
        val clampedArrowLeft = clampedArrowCenterX - arrowHalf

        val arrowLp = ivArrow.layoutParams as FrameLayout.LayoutParams
        arrowLp.leftMargin = clampedArrowLeft
        // Places the arrow right under the tip, overlapping it by 1dp so no gap shows.
        arrowLp.topMargin = tipHeight - arrowAttachOverlapPx
        ivArrow.layoutParams = arrowLp

        // Measured again after the arrow margins change so the height includes the arrow.
        contentView.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val popupHeight = contentView.measuredHeight

        // Sits above the icon with an 8dp gap, pushed down to 8dp below the frame top when there
        // is no room.
        var popupY = anchorY - popupHeight - bubbleAnchorGapPx
        val minY = decorRect.top + dp(8)
        if (popupY < minY) popupY = minY

        if (window.isShowing) {
            // -1 keeps the current width and height.
            window.update(popupX, popupY, -1, -1)
        } else {
            window.showAtLocation(activity.window.decorView, Gravity.NO_GRAVITY, popupX, popupY)
        }
    }

    private fun scheduleAutoDismissLocked() {
        // Only one timer is active; showing a new popup restarts the countdown.
        autoDismissJob?.cancel()
        autoDismissJob = scope.launch(Dispatchers.Main) {
            delay(autoDismissMillis)
            // Expiry clears pending as well, so the tip does not reappear on scroll.
            mutex.withLock { dismissLocked(clearPending = true) }
        }
    }

    private fun dismissLocked(clearPending: Boolean) {
        // Cancelling first stops a running timer from dismissing a popup shown later.
        autoDismissJob?.cancel()
        autoDismissJob = null

        popupWindow?.dismiss()
        popupWindow = null
        popupContentView = null

        currentMessageId = null
        if (clearPending) pendingMessageId = null
    }

    // Truncates toward zero, e.g. 8dp at density 2.75 is 22 pixels.
    private fun dp(value: Int): Int = (value * activity.resources.displayMetrics.density).toInt()
}
