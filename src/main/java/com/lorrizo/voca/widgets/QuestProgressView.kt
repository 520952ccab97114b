/*
 * Chains three ring views so that each one starts from the previous one's completion callback, and
 * the last one calls the listener. The chain starts the first time visibility is set to VISIBLE,
 * which makes the whole run take 3 × 1.5 s = 4.5 s.
 */
package com.lorrizo.voca.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.lorrizo.voca.databinding.ViewQuestProgressBinding

/** Plays the three "analyzing" checks one after another once shown, then reports that all are done. */
class QuestProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    fun interface OnAllDoneListener {
        fun onAllDone()
    }

    val binding = ViewQuestProgressBinding.inflate(LayoutInflater.from(context), this, true)
    private var listener: OnAllDoneListener? = null
    /**
     * This flag is never reset, so hiding the view and showing it again does not replay the
     * sequence.
     */
    private var started = false

    fun setOnAllDoneListener(listener: OnAllDoneListener?) {
        this.listener = listener
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (visibility == VISIBLE && !started) {
            started = true
            binding.viewCPC1.start(STEP_MS) {
                binding.viewCPC2.start(STEP_MS) {
                    // The listener is read only when the third ring ends, so it can be set at any
                    // time before then.
                    binding.viewCPC3.start(STEP_MS) { listener?.onAllDone() }
                }
            }
        }
    }

    private companion object {
        const val STEP_MS = 1500L
    }
}
