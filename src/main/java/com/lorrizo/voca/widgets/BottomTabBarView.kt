/*
 * Lays out one equal-width text tab per title and tracks which one is selected. applySelection
 * colours every tab from selectedIndex. setTabs rebuilds all the tabs but keeps selectedIndex; if
 * that index is past the new tabs, none shows as selected.
 */
package com.lorrizo.voca.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.lorrizo.voca.ai.R

/** A row of tabs; tapping one marks it selected and reports its index. */
class BottomTabBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    var onTabSelected: ((Int) -> Unit)? = null
    var selectedIndex = 0
        private set

    init {
        orientation = HORIZONTAL
    }

    fun setTabs(titles: List<String>) {
        removeAllViews()
        val pad = (12 * resources.displayMetrics.density).toInt()
        titles.forEachIndexed { i, title ->
            addView(AppCompatTextView(context).apply {
                text = title
                gravity = Gravity.CENTER
                setPadding(0, pad, 0, pad)
                // Each tab captures its own index, so a tap goes through select's range check and
                // listener.
                setOnClickListener { select(i) }
            }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
        // Painting is posted, so until it runs the new tabs show no selected state or colour.
        post { applySelection(this) }
    }

    fun select(index: Int) {
        // Out-of-range indices are ignored. Selecting the current tab again still calls
        // onTabSelected.
        if (index !in 0 until childCount) return
        selectedIndex = index
        applySelection(this)
        onTabSelected?.invoke(index)
    }

    companion object {
        /** Paints the selected tab apart from the others. */
        @JvmStatic
        fun applySelection(view: BottomTabBarView) {
            val on = view.resources.getColor(R.color.color_blue_normal, null)
            val off = view.resources.getColor(R.color.color_gray_normal, null)
            for (i in 0 until view.childCount) {
                (view.getChildAt(i) as TextView).apply {
                    // Every child is cast to TextView, which holds for the tabs setTabs adds.
                    isSelected = i == view.selectedIndex
                    setTextColor(if (isSelected) on else off)
                }
            }
        }
    }
}
