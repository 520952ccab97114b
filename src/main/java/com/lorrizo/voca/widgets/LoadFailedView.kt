package com.lorrizo.voca.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.lorrizo.voca.databinding.ViewLoadFailedBinding

/** Shown when loading failed; "Try again" hides it and calls the retry listener. */
class LoadFailedView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    val binding = ViewLoadFailedBinding.inflate(LayoutInflater.from(context), this, true)

    fun setOnTryAgainListener(listener: () -> Unit) {
        binding.txtTryAgain.setOnClickListener {
            visibility = GONE
            listener()
        }
    }
}
