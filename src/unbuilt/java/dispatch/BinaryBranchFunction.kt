/*
 * Packs two two-argument lambdas into one class, chosen by kind. Kind 0 forwards target, payload
 * and both arguments to QuestionActivity.selectOption. Any other kind writes p2 into the target
 * array at a shared cursor.
 */
package dispatch

import com.lorrizo.voca.module.question.QuestionActivity
import java.io.Serializable
import kotlin.jvm.internal.Ref

class BinaryBranchFunction(
    val target: Any?,
    val payload: Serializable?,
    val kind: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> QuestionActivity.selectOption(
            target as QuestionActivity,
            payload as ArrayList<*>,
            p1 as String,
            p2 as String,
        )
        else -> {
            @Suppress("UNCHECKED_CAST")
            val destination = target as Array<o5.CoroutineContext?>
            val cursor = payload as Ref.IntRef
            val seed = p1 as Unit
            val element = p2 as o5.g_2
            // Post-increment writes at the cursor's current index, then advances it, so repeated
            // calls fill consecutive slots.
            destination[cursor.element++] = element
            Unit
        }
    }
}
