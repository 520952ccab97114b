/*
 * Inflates the plan item layout and gives itself a background that turns light blue while the view
 * is selected and white otherwise.
 */
package com.lorrizo.voca.widgets

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.ViewDataBinding
import com.lorrizo.voca.ai.R
import com.lorrizo.voca.databinding.ViewSubsItemBinding

/** A plan button (name, cost, trial badge) whose background tells the selected plan apart. */
class SubsItemButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    val binding: ViewDataBinding = ViewSubsItemBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Being clickable lets the button take taps.
        isClickable = true
        // StateListDrawable uses the first state that matches. The empty state set matches every
        // state, so it has to be added last.
        background = StateListDrawable().apply {
            addState(intArrayOf(android.R.attr.state_selected), ColorDrawable(0xFFBBDEFB.toInt()))
            addState(intArrayOf(), ColorDrawable(resources.getColor(R.color.white, null)))
        }
    }
}
