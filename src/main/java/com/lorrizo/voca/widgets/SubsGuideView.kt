package com.lorrizo.voca.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.lorrizo.voca.databinding.ViewSubsGuideBinding

/** The free-trial guide page shown before the plans; its button dismisses it. */
class SubsGuideView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    val binding = ViewSubsGuideBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.btnGO.setOnClickListener { visibility = GONE }
    }
}
