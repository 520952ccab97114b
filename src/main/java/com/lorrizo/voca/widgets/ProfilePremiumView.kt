/*
 * Inflates the premium card layout as its own child and exposes the binding, so callers fill and
 * wire its views.
 */
package com.lorrizo.voca.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.lorrizo.voca.databinding.ViewProfilePremiumBinding

/** The premium card at the top of the profile. */
class ProfilePremiumView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    val binding = ViewProfilePremiumBinding.inflate(LayoutInflater.from(context), this, true)
}
