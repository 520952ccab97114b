package com.lorrizo.voca.module.call.guide

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.lorrizo.voca.databinding.OverlayCallGuideBinding

/**
 * The first-call coach marks over a mock call screen: step 0 points at the microphone, step 1 at a
 * word to tap. A tap anywhere goes to the next step; after the last one the overlay hides and
 * reports completion.
 */
class CallGuideOverlay @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val binding = OverlayCallGuideBinding.inflate(LayoutInflater.from(context), this, true)
    private var onGuideCompleted: (() -> Unit)? = null
    var currentStep = -1

    init {
        isClickable = true
        setOnClickListener { showNextStep() }
    }

    fun getBinding(): OverlayCallGuideBinding = binding

    fun setOnGuideCompleted(callback: () -> Unit) {
        onGuideCompleted = callback
    }

    fun showNextStep() {
        currentStep++
        binding.stepMuteMic.visibility = if (currentStep == 0) VISIBLE else GONE
        binding.stepTapWord.visibility = if (currentStep == 1) VISIBLE else INVISIBLE
        if (currentStep >= STEPS) {
            visibility = GONE
            onGuideCompleted?.invoke()
        }
    }

    companion object {
        private const val STEPS = 2

        @JvmStatic
        fun dpToPx(overlay: CallGuideOverlay, dp: Int): Float = dp * overlay.resources.displayMetrics.density
    }
}
