/*
 * Packs seven one-argument lambdas into one class: kind picks the body, target and argument are
 * fixed at construction, and p1 arrives on each call. Kinds 0, 1, 2 and 5 forward all three values
 * to static helpers. Kind 3 cancels a task, kind 4 transforms a chat message, and any other kind
 * goes to MainActivity.handleFragmentAction.
 */
package dispatch

import androidx.fragment.app.z0_2
import com.lorrizo.helper.db.KvDao_Impl
import com.lorrizo.helper.db.KvEntity
import com.lorrizo.voca.model.manager.TtsManager
import com.lorrizo.voca.model.vo.ChatMessage
import com.lorrizo.voca.module.call.CallWordDetailSheet
import com.lorrizo.voca.module.main.MainActivity
import com.lorrizo.voca.module.question.QuestionActivity
import com.lorrizo.voca.module.word.WordDetailSheet

class UnaryBranchFunction(
    val kind: Int,
    val target: Any?,
    val argument: Any?,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> QuestionActivity.advanceToPage(
            target as ArrayList<*>,
            argument as QuestionActivity,
            p1 as String,
        )
        1 -> KvDao_Impl.upsert(
            target as KvDao_Impl,
            argument as KvEntity,
            p1 as t1.a_2,
        )
        2 -> WordDetailSheet.onWordSpeakEvent(
            target as WordDetailSheet,
            argument as String,
            p1 as TtsManager.SpeakEvent,
        )
        // Calls removeCallbacks with task on the holder's b field whether p1 is null or a
        // Throwable, then yields Unit.
        3 -> {
            val handlerHolder = target as h6.d_2
            val task = argument as a0.h0_2
            val throwable = p1 as Throwable?
            handlerHolder.b.removeCallbacks(task)
            Unit
        }
        4 -> {
            val text = target as String
            val coords = argument as List<Float?>
            val message = p1 as ChatMessage
            // Only a message whose text equals the captured text is replaced by a copy carrying
            // coords; any other message is returned as the same instance.
            if (message.text == text) {
                message.copy(coords = coords)
            } else {
                message
            }
        }
        5 -> CallWordDetailSheet.onWordSpeakEvent(
            target as CallWordDetailSheet,
            argument as String,
            p1 as TtsManager.SpeakEvent,
        )
        else -> MainActivity.handleFragmentAction(
            target as MainActivity,
            argument as z0_2,
            p1 as Int?,
        )
    }
}
