/*
 * Runs block as a resumable step. The first invokeSuspend calls block with receiver and this
 * continuation. The second returns the result it receives. Any later call throws.
 */
package app.coroutine

import androidx.room.y0_2
import kotlin.coroutines.Continuation

class BlockContinuation(
    completion: Continuation<Any?>,
    val receiver: Continuation<Any?>,
    val block: Function2<Any?, Any?, Any?>,
) : q5.g_2(completion) {

    /**
     * 0 means not started, 1 means the block has been invoked, and 2 means completed.
     */
    var label = 0

    // The first resume starts the block, the second one delivers its result.
    override fun invokeSuspend(result: Any?): Any? {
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
