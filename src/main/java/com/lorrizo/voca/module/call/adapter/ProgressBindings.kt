/*
 * Provides the data-binding attribute progressCompleted, which puts a completed icon at the start
 * of a TextView when true and clears it when false.
 */
package com.lorrizo.voca.module.call.adapter

import android.graphics.drawable.Drawable
import android.widget.TextView

import androidx.databinding.BindingAdapter
import androidx.appcompat.content.res.AppCompatResources

import com.lorrizo.voca.ai.R

object ProgressBindings {
    @JvmStatic
    @BindingAdapter("progressCompleted")
    fun setProgressCompletedIcon(tv: TextView, completed: Boolean) {
        val icon: Drawable? = if (completed) {
            AppCompatResources.getDrawable(tv.context, R.drawable.ic_ta_completed)?.mutate()
        } else null
        if (icon != null) {
            val size = tv.context.resources.getDimensionPixelSize(R.dimen.dp_18)
            // setCompoundDrawablesRelative draws with the drawable's own bounds, so both sides are
            // set to dp_18.
            icon.setBounds(0, 0, size, size)
        }
        tv.setCompoundDrawablesRelative(icon, null, null, null)
        // The padding is applied even when the icon is null.
        tv.compoundDrawablePadding =
            tv.context.resources.getDimensionPixelSize(R.dimen.dp_06)
    }
}
