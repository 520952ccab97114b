/*
 * Binds the options of a questionnaire page and spaces the list that shows them. All four item
 * types share one layout. convert fills the text and description, then calls the payload overload,
 * which sets only the selected state from selectedKeys. addOrReplaceSpacing swaps any existing
 * decorations for one spacing decoration.
 */
package com.lorrizo.voca.module.question.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorrizo.voca.ai.R
import com.lorrizo.voca.model.vo.CARD_GRID
import com.lorrizo.voca.model.vo.LANGUAGE_ROW
import com.lorrizo.voca.model.vo.LEVEL_CARD
import com.lorrizo.voca.model.vo.OptionItem
import com.lorrizo.voca.model.vo.ROW_RADIO

/** The options of one questionnaire page; a tap reports the option's key and row. */
class OptionAdapter(private val onClick: (String, Int) -> Unit) :
    BaseMultiItemQuickAdapter<OptionItem, BaseViewHolder>() {

    /**
     * This is a plain property, so assigning a new set does not refresh anything. The caller must
     * notify the adapter itself for the new selection to be drawn.
     */
    var selectedKeys: Set<String> = emptySet()

    init {
        listOf(ROW_RADIO, CARD_GRID, LANGUAGE_ROW, LEVEL_CARD).forEach { addItemType(it, R.layout.item_option) }
        setOnItemClickListener { _, _, position -> onClick(data[position].key, position) }
    }

    override fun convert(holder: BaseViewHolder, item: OptionItem) {
        holder.setText(R.id.txtOption, listOfNotNull(item.emoji, item.text).joinToString(" "))
        holder.setText(R.id.txtDesc, item.desc.orEmpty())
        holder.setGone(R.id.txtDesc, item.desc.isNullOrBlank())
        convert(holder, item, emptyList())
    }

    override fun convert(holder: BaseViewHolder, item: OptionItem, payloads: List<Any>) {
        holder.itemView.isSelected = item.key in selectedKeys
    }
}

/** Spaces the option rows or grid cells, replacing the spacing of an earlier layout. */
internal fun RecyclerView.addOrReplaceSpacing(grid: Boolean) {
    // Every existing decoration is cleared first, so repeated calls don't stack their offsets.
    while (itemDecorationCount > 0) removeItemDecorationAt(0)
    // This converts 8dp to pixels. At density 2.75 that is 22px, which gives 11px above and below
    // each item. In grid mode it also adds 11px on each side, so neighbouring cells sit 22px
    // apart.
    val gap = (8 * resources.displayMetrics.density).toInt()
    addItemDecoration(object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val side = if (grid) gap / 2 else 0
            outRect.set(side, gap / 2, side, gap / 2)
        }
    })
}
