/*
 * Supplies the rows of the activities list through a multi-type adapter with two row types:
 * skeleton placeholders (type 0) and real activity records (type 1). The addSkeletonItems helper
 * fills the adapter with placeholders, and submitActivities later swaps in the whole real list at
 * once. The skeleton bars animate only while a skeleton row is on screen: attaching starts them
 * and detaching pauses them. convert sets the skeleton styling once per view and formats each
 * activity's emoji, title, type, date and divider.
 */
package com.lorrizo.voca.module.progress

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorrizo.request.data.ActivityItem
import com.lorrizo.voca.ai.R
import com.lorrizo.voca.widgets.SoftSkeletonBarView
import progress.ActivityContentItem
import progress.AdapterListItem
import progress.SkeletonListItem
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Adapter for the activities list.
 *
 * - Skeleton rows (`SkeletonListItem`) can be shown as placeholders.
 * - When real data arrives the adapter is replaced with the provided list.
 * - Supports appending more items via LoadMoreModule.
 */
class ActivityAdapter : BaseMultiItemQuickAdapter<AdapterListItem, BaseViewHolder>(), LoadMoreModule {

    companion object {
        private const val ITEM_TYPE_SKELETON = 0
        private const val ITEM_TYPE_RECORD = 1

        /**
         * Replaces whatever the adapter holds with exactly three placeholder rows, indexed 0 to 2.
         */
        fun addSkeletonItems(adapter: ActivityAdapter) {
            // Show 3 skeleton items
            val items = mutableListOf<AdapterListItem>()
            for (i in 0 until 3) {
                items.add(SkeletonListItem(i))
            }
            adapter.setNewInstance(items)
        }
    }

    init {
        // 多类型布局：0=骨架，1=真实内容
        addItemType(ITEM_TYPE_SKELETON, R.layout.item_activity_skeleton)
        addItemType(ITEM_TYPE_RECORD, R.layout.item_activity_record)
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Only the title and type bars are started here. The circle's animation is turned off in
        // convert.
        if (holder.itemViewType == ITEM_TYPE_SKELETON) {
            // 只启动标题和类型两条骨架
            val titleBar = holder.getView<SoftSkeletonBarView>(R.id.skeletonTitle)
            val typeBar = holder.getView<SoftSkeletonBarView>(R.id.skeletonType)
            titleBar.start()
            typeBar.start()
        }
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder.itemViewType == ITEM_TYPE_SKELETON) {
            // 暂停标题和类型骨架条
            val titleBar = holder.getView<SoftSkeletonBarView>(R.id.skeletonTitle)
            val typeBar = holder.getView<SoftSkeletonBarView>(R.id.skeletonType)
            titleBar.pause()
            typeBar.pause()
        }
    }

    /**
     * Replace adapter contents with `list`, which also removes any skeleton rows.
     */
    fun submitActivities(list: List<ActivityItem>) {
        // 最后一项不显示分割线
        val mapped = list.mapIndexed { index, item ->
            ActivityContentItem(item, showDivider = index != list.lastIndex)
        }
        // This replaces the contents rather than appending. For a list of three items, indices 0
        // and 1 get a divider and index 2 does not.
        setNewInstance(mapped.toMutableList())
    }

    override fun convert(holder: BaseViewHolder, item: AdapterListItem) {
        when (item) {
            is SkeletonListItem -> {
                val circle = holder.getView<SoftSkeletonBarView>(R.id.skeletonCircle)
                val titleBar = holder.getView<SoftSkeletonBarView>(R.id.skeletonTitle)
                val typeBar = holder.getView<SoftSkeletonBarView>(R.id.skeletonType)
                // Holders and their views are recycled, so the tag on the item view ensures the
                // bar styling runs only the first time that view is bound.
                val inited = holder.itemView.getTag(R.id.tag_skeleton_inited) as? Boolean
                if (inited != true) {
                    holder.itemView.setTag(R.id.tag_skeleton_inited, true)
                    // 第一次绑定时配置一次骨架样式，后续直接重用
                    listOf(titleBar, typeBar).forEach {
                        // Converts 6 dp to pixels; at a density of 3.0 the radius is 18 px.
                        it.cornerRadiusPx = 6f * holder.itemView.resources.displayMetrics.density
                        it.minWidthRatio = 0.88f
                        it.durationMs = 1000L
                    }
                    circle.cornerRadiusPx = 18f * holder.itemView.resources.displayMetrics.density
                    circle.minWidthRatio = 1f
                    circle.enableAnimation = false
                }
                // Bars are restarted on every bind as well as on attach, so a rebound row animates
                // either way.
                listOf(titleBar, typeBar).forEach { it.start() }
            }
            is ActivityContentItem -> {
                val act = item.data
                holder.setText(R.id.txtEmoji, act.emoji ?: "")
                holder.setText(R.id.txtTitle, act.title ?: "")
                // Capitalizes the first character with English rules, so "reading" becomes
                // "Reading"; a null or blank type shows as an empty string.
                holder.setText(R.id.txtType, act.activeType?.takeIf { it.isNotBlank() }?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.ENGLISH) else it.toString() } ?: "")
                val date = try {
                    val fmt = SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH)
                    // createTime is multiplied by 1000 because Date expects milliseconds, so it is
                    // treated as seconds. The formatter uses the device's default time zone.
                    fmt.format(Date(act.createTime * 1000))
                } catch (e: Exception) {
                    ""
                }
                holder.setText(R.id.txtDate, date)
                // A layout without a divider view yields null, and the visibility change is then
                // skipped.
                val divider = holder.getViewOrNull<android.view.View>(R.id.viewDivider)
                divider?.visibility = if (item.showDivider) android.view.View.VISIBLE else android.view.View.GONE
            }
        }
    }
}
