/*
 * Scales the given image view in a pulse while speaking and eases it back afterwards, using the
 * animator field as the only record of whether a pulse is running.
 */
package animation

import android.animation.ValueAnimator
import androidx.appcompat.widget.AppCompatImageView

/** Pulses an image while its owner speaks and settles it back when it stops. */
class SpeakingAnimationState(private val view: AppCompatImageView) {
    private var animator: ValueAnimator? = null

    fun animateSpeaking(speaking: Boolean) {
        // A call that repeats the current state returns here, so two true calls in a row start one
        // animator, not two.
        if (speaking == (animator != null)) return
        animator?.cancel()
        animator = null
        if (speaking) {
            animator = ValueAnimator.ofFloat(1f, 1.08f).apply {
                duration = 400L
                repeatMode = ValueAnimator.REVERSE
                repeatCount = ValueAnimator.INFINITE
                addUpdateListener {
                    val s = it.animatedValue as Float
                    view.scaleX = s
                    view.scaleY = s
                }
                start()
            }
        } else {
            // Cancelling leaves the scale wherever the pulse stopped, for example 1.05, so this
            // eases it back to 1 over 200 ms.
            view.animate().scaleX(1f).scaleY(1f).setDuration(200L).start()
        }
    }
}
