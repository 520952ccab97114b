/*
 * Holds one activity entry for a mixed list, as item type 1, with a divider flag.
 */
package progress

import com.lorrizo.request.data.ActivityItem

data class ActivityContentItem(
    val data: ActivityItem,
    val showDivider: Boolean
) : AdapterListItem {
    override val itemType: Int
        get() = 1
}
