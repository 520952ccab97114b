/*
 * Casts target to the type its taskKind expects and runs one suspending step on it, so a
 * mismatched pair fails with a ClassCastException.
 */
package androidx.room

import com.lorrizo.request.data.LoginRequest
import com.lorrizo.voca.model.event.AppEvents
import com.lorrizo.voca.model.network.AppGraph
import com.lorrizo.voca.module.call.CallVM
import com.lorrizo.voca.module.guide.GuideActivity
import com.lorrizo.voca.module.home.TopicModeFragment
import com.lorrizo.voca.module.question.QuestionVM

// Runs the coroutine body picked by taskKind on target; login (2) and case 4 hand back their result.
class SuspendTargetCall(val target: Any, val taskKind: Int) {
    suspend fun run(): Any? {
        // Cases 0, 1, 3, 5 and 6 return Unit; case 2, case 4 and the else branch return what their
        // last call returns.
        return when (taskKind) {
            0 -> {
                (target as a2_2).f()
                Unit
            }
            1 -> {
                g6.z_2.i(1000L)
                (target as QuestionVM).questResultVisible.value = true
                Unit
            }
            2 -> {
                AppGraph.api.login(target as LoginRequest)
            }
            3 -> {
                (target as s_2).collect(k6.n_2.b)
                Unit
            }
            4 -> (target as g6.m_2).m()
            5 -> {
                (target as CallVM).fetchStreakBeforeComplete()
                Unit
            }
            6 -> {
                (target as GuideActivity).preloadLocalState()
                Unit
            }
            else -> {
                // Every taskKind outside 0 to 6, including negative values, lands here and needs a
                // TopicModeFragment target.
                AppEvents.events.collect(v4.f_2(target as TopicModeFragment))
            }
        }
    }
}
