package com.lorrizo.voca.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.lorrizo.voca.databinding.ViewSubsStartBinding

/** The "how your free trial works" timeline and the list of Pro features. */
class SubsStartView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    val binding = ViewSubsStartBinding.inflate(LayoutInflater.from(context), this, true)
}
