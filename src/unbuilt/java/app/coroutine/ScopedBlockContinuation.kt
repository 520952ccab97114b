/*
 * Does the same as the two-step block continuation, but passes an explicit CoroutineContext to its
 * base. The first resume invokes block with receiver, the second returns its input, and a third
 * throws.
 */
package app.coroutine

import androidx.room.y0_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

class ScopedBlockContinuation(
    completion: Continuation<Any?>,
    context: CoroutineContext,
    val block: Function2<Any?, Any?, Any?>,
    val receiver: Continuation<Any?>,
) : q5.c_2(completion, context) {

    /**
     * Takes the values 0, 1 and 2, and only moves forward.
     */
    var label = 0

    // The first resume starts the block, the second one delivers its result.
    override fun invokeSuspend(result: Any?): Any? {
        // The state on entry is captured before the label is advanced, so each call takes exactly
        // one branch.
        val label = this.label
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("This coroutine had already completed")
            }
            this.label = 2
            y0_2.f0(result)
            return result
        }
        this.label = 1
        y0_2.f0(result)
        return block.invoke(receiver, this)
    }
}
