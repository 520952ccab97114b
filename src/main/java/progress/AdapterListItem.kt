package progress

import com.chad.library.adapter.base.entity.MultiItemEntity

/** A row of the activities list: a skeleton placeholder (type 0) or an activity (type 1). */
interface AdapterListItem : MultiItemEntity

data class SkeletonListItem(val index: Int) : AdapterListItem {
    override val itemType: Int
        get() = 0
}
