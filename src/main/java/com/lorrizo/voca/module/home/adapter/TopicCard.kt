/*
 * Wraps each topic as a grid item and binds its emoji, title and completed label into
 * item_topic_card.
 */
package com.lorrizo.voca.module.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorrizo.request.data.TAList
import com.lorrizo.voca.ai.R

/** One topic in the home grid. */
data class TopicCard(val topic: TAList)

class TopicGridAdapter : BaseQuickAdapter<TopicCard, BaseViewHolder>(R.layout.item_topic_card) {
    override fun convert(holder: BaseViewHolder, item: TopicCard) {
        // The completed label shows only when isCompleted is true; false and null both hide it.
        holder.setText(R.id.txtEmoji, item.topic.emoji)
            .setText(R.id.txtTitle, item.topic.title)
            .setGone(R.id.txtCompleted, item.topic.isCompleted != true)
    }
}
