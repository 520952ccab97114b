/*
 * Inflates the offer layout into itself and hides itself when its close button is tapped. Callers
 * reach the inner views through binding.
 */
package com.lorrizo.voca.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.lorrizo.voca.databinding.ViewOneTimeOfferBinding

/** The one-time discount offer page; its close button hides it. */
class OneTimeOfferView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    val binding = ViewOneTimeOfferBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.btnClose.setOnClickListener { visibility = GONE }
    }
}
