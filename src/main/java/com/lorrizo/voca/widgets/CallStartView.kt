package com.lorrizo.voca.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.lorrizo.request.data.TAList
import com.lorrizo.voca.databinding.ViewCallStartBinding

/** The page before a call starts; its start button is enabled once the topic is known. */
class CallStartView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    val binding = ViewCallStartBinding.inflate(LayoutInflater.from(context), this, true)
    var taData: TAList? = null
        private set

    init {
        binding.btnStart.isEnabled = false
    }

    fun setTAData(data: TAList) {
        taData = data
        binding.btnStart.isEnabled = true
    }
}
