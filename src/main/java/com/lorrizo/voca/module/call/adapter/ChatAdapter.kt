/*
 * Binds a two-type chat list: type 0 rows show AI messages, and type 1 rows show user messages
 * with a state icon and a correction panel. Every row fills tvMessage in convert, either as
 * clickable tokens or as plain text. User rows then go through bindUserItem, which first resets
 * constraints with restoreNormalState, then sets icon and panel visibility, and only then sizes
 * the message from computeStableAvailableMessageWidth. The width base is recyclerContentWidth when
 * the owner has pushed a positive value through updateRecyclerContentWidth, and otherwise the
 * width of the RecyclerView the adapter is attached to. onViewRecycled undoes the per-row layout
 * and listener so that reused views start clean.
 */
package com.lorrizo.voca.module.call.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorrizo.voca.ai.R
import com.lorrizo.voca.model.vo.ChatMessage
import com.lorrizo.voca.widgets.ClickableTokenTextView

/**
 * 聊天列表：AI 消息与用户消息两种条目，用户消息带纠错面板。
 */
class ChatAdapter(
    private val onErrorIconClick: (String) -> Unit,
    private val onTokenClick: (String) -> Unit
) : BaseMultiItemQuickAdapter<ChatMessage, BaseViewHolder>(mutableListOf()) {

    /**
     * These type numbers must match ChatMessage.itemType; type 1 is also the value that convert
     * and onViewRecycled test to find user rows.
     */
    init {
        addItemType(ChatMessage.TYPE_AI, R.layout.item_chat_ai)
        addItemType(ChatMessage.TYPE_USER, R.layout.item_chat_user)
        // Rows with the same id are matched across list updates and are rebound only when equals
        // reports a difference.
        setDiffCallback(object : DiffUtil.ItemCallback<ChatMessage>() {
            override fun areItemsTheSame(oldItem: ChatMessage, newItem: ChatMessage) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: ChatMessage, newItem: ChatMessage) = oldItem == newItem
        })
    }

    /**
     * Returns null for any out-of-range position instead of throwing.
     */
    override fun getItemOrNull(position: Int): ChatMessage? =
        data.getOrNull(position)

    /**
     * RecyclerView 可用内容宽度，由外部通过 updateRecyclerContentWidth 更新；
     * 为 0 时回退到所挂载 RecyclerView 的实际宽度。
     */
    private var recyclerContentWidth: Int = 0

    fun updateRecyclerContentWidth(width: Int) {
        // Negative widths clamp to 0, which makes computeStableAvailableMessageWidth fall back to
        // the attached RecyclerView's width.
        val safe = width.coerceAtLeast(0)
        // An unchanged width returns early, so repeated layout callbacks don't rebind every row.
        if (recyclerContentWidth == safe) return
        recyclerContentWidth = safe
        // 宽度变化时，让所有 item 重新绑定并重算宽度
        if (itemCount > 0) notifyItemRangeChanged(0, itemCount)
    }

    override fun convert(holder: BaseViewHolder, item: ChatMessage) {
        val tv = holder.getView<ClickableTokenTextView>(R.id.tvMessage)
        val tokens = item.tokens
        // Rows without tokens fall back to plain text and get no token click handling.
        if (tokens != null) {
            tv.setTokenData(item.text, tokens, onTokenClick)
        } else {
            tv.text = item.text
        }

        // Only user rows get the icon, panel and width logic; AI rows keep the widths from their
        // layout.
        if (item.itemType == ChatMessage.TYPE_USER) {
            bindUserItem(holder, item)
        }
    }

    /**
     * 回收 item 时清理选中状态；user item 还会恢复默认布局并移除点击监听。
     */
    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        // This runs for every view type, since both layouts carry a ClickableTokenTextView with
        // the id tvMessage.
        holder.getView<ClickableTokenTextView>(R.id.tvMessage).clearSelection()
        if (holder.itemViewType == ChatMessage.TYPE_USER) {
            // 清 user item 的监听器防闭包泄漏
            val tv = holder.getView<TextView>(R.id.tvMessage)
            val panel = holder.getView<View>(R.id.layoutCorrectionPanel)
            val ivState = holder.getView<AppCompatImageView>(R.id.ivState)
            restoreNormalState(tv, panel)
            ivState.setOnClickListener(null)
        }
    }

    /**
     * 收起状态：tvMessage 自适应宽度并限制最大宽度，panel 左右对齐到 tvMessage。
     */
    private fun applyCollapsedMessageWidth(tvMessage: TextView, panel: View, maxWidthPx: Int) {
        // Width stays WRAP_CONTENT capped by maxWidth, so short messages shrink; endToEnd PARENT_ID
        // pins the bubble to the parent's end.
        tvMessage.maxWidth = maxWidthPx
        val messageParams = tvMessage.layoutParams as ConstraintLayout.LayoutParams
        messageParams.width = ConstraintLayout.LayoutParams.WRAP_CONTENT
        messageParams.startToStart = ConstraintLayout.LayoutParams.UNSET
        messageParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        tvMessage.layoutParams = messageParams
        // panel 的左右约束重新对齐到 tvMessage
        val panelParams = panel.layoutParams as ConstraintLayout.LayoutParams
        // With a MATCH_CONSTRAINT width the panel spans exactly between tvMessage's start and
        // end edges.
        panelParams.width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
        panelParams.startToStart = tvMessage.id
        panelParams.endToEnd = tvMessage.id
        panel.layoutParams = panelParams
    }

    /**
     * 展开状态中的"集中同宽路径"：tvMessage + panel 同时设置固定像素宽度，保证两者右侧完全对齐。
     */
    private fun applyExpandedSameWidth(tvMessage: TextView, panel: View, widthPx: Int) {
        // Both views get the same fixed width and both end at the parent. With 900 px, for
        // example, the bubble and panel share both edges even when the text is short.
        tvMessage.maxWidth = widthPx
        val messageParams = tvMessage.layoutParams as ConstraintLayout.LayoutParams
        messageParams.width = widthPx
        messageParams.startToStart = ConstraintLayout.LayoutParams.UNSET
        messageParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        tvMessage.layoutParams = messageParams
        val panelParams = panel.layoutParams as ConstraintLayout.LayoutParams
        panelParams.width = widthPx
        panelParams.startToStart = ConstraintLayout.LayoutParams.UNSET
        panelParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        panel.layoutParams = panelParams
    }

    private fun bindUserItem(holder: BaseViewHolder, item: ChatMessage) {
        // The cast requires the user layout's root to be a ConstraintLayout.
        val rootLayout = holder.itemView as ConstraintLayout
        val tvMessage = holder.getView<TextView>(R.id.tvMessage)
        val ivState = holder.getView<AppCompatImageView>(R.id.ivState)
        val panel = holder.getView<View>(R.id.layoutCorrectionPanel)

        // 先恢复默认约束，避免复用的 view 残留上一条消息的状态
        restoreNormalState(tvMessage, panel)

        val result = item.correctionResult

        // With no result the icon is hidden before measuring, so no trailing space is reserved for
        // it.
        if (result == null) {
            ivState.visibility = View.GONE
            panel.visibility = View.GONE
            ivState.setOnClickListener(null)
            applyCollapsedMessageWidth(
                tvMessage, panel, computeStableAvailableMessageWidth(rootLayout, ivState)
            )
            return
        }

        // The icon becomes visible before the width is computed, so its width and end margin are
        // subtracted.
        ivState.visibility = View.VISIBLE
        ivState.setImageResource(
            if (result.hasErrors) R.drawable.ic_grammar_suggest
            else R.drawable.ic_ta_completed
        )

        // The panel opens only when there are errors and the message asks for it; an error-free
        // result shows the completed icon with a collapsed bubble.
        val showPanel = result.hasErrors && item.showCorrectionPanel
        panel.visibility = if (showPanel) View.VISIBLE else View.GONE

        holder.setText(R.id.tvCorrectedContent, result.correctedContent)
        holder.setText(R.id.tvSuggestion, result.nativeLanguageSuggestions)

        val availableWidth = computeStableAvailableMessageWidth(rootLayout, ivState)
        if (showPanel) {
            applyExpandedSameWidth(tvMessage, panel, availableWidth)
        } else {
            applyCollapsedMessageWidth(tvMessage, panel, availableWidth)
        }

        // 只有存在错误时点击图标才回调
        ivState.setOnClickListener {
            // The lambda captures this item's id and result; onViewRecycled removes it so a
            // recycled view doesn't hold them.
            if (result.hasErrors) {
                onErrorIconClick(item.id)
            }
        }
    }

    /**
     * 计算 tvMessage 的可用宽度：
     *   - recyclerContentWidth > 0：直接使用
     *   - 否则使用所挂载 RecyclerView 的宽度（行视图此时可能尚未挂到它上面）
     * 再减去根布局左右内边距，以及 ivState 可见时所占的宽度和结束边距，结果不小于 0。
     */
    private fun computeStableAvailableMessageWidth(
        rootLayout: ConstraintLayout,
        ivState: View
    ): Int {
        // For example, a base of 1080 with paddings of 48 and 48 and a visible icon 72 wide with
        // end margin 12 gives 1080 - 96 - 84 = 900.
        val contentWidthBase = recyclerContentWidth.takeIf { it > 0 }
            ?: recyclerView.width
        val trailingReserve = if (ivState.visibility == View.VISIBLE) {
            val lp = ivState.layoutParams as ViewGroup.MarginLayoutParams
            // A WRAP_CONTENT or MATCH_PARENT width is negative and clamps to 0 here, so only the
            // margin is reserved.
            lp.width.coerceAtLeast(0) + lp.marginEnd
        } else {
            0
        }
        // The result never goes below 0, even when padding and the icon exceed the base width.
        return (contentWidthBase - rootLayout.paddingStart - rootLayout.paddingEnd - trailingReserve)
            .coerceAtLeast(0)
    }

    /**
     * 把 tvMessage + panel 的宽度和约束恢复到默认状态，
     * 保证复用 view 时不会沿用上一个 item 的展开/收起状态。
     */
    private fun restoreNormalState(tvMessage: TextView, panel: View) {
        // maxWidth is left untouched; the apply methods set it afterwards during binding.
        val messageParams = tvMessage.layoutParams as ConstraintLayout.LayoutParams
        messageParams.width = ConstraintLayout.LayoutParams.WRAP_CONTENT
        messageParams.startToStart = ConstraintLayout.LayoutParams.UNSET
        messageParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        tvMessage.layoutParams = messageParams
        val panelParams = panel.layoutParams as ConstraintLayout.LayoutParams
        panelParams.width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
        panelParams.startToStart = tvMessage.id
        panelParams.endToEnd = tvMessage.id
        panel.layoutParams = panelParams
    }

    /** 按消息 id 查找位置，找不到返回 -1 */
    fun findPositionByMessageId(messageId: String): Int =
        data.indexOfFirst { it.id == messageId }
}
