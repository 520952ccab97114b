/*
 * Runs one deferred action chosen by kind, with registry, key and payload fixed at construction.
 * Kind 0 moves a ViewPager2 to page key through QuestionPager.goTo. Kind 1 maps key to a string
 * key and hands the result to its callback or stores it. Kind 2 reports an IntentSender failure as
 * a cancelled result, and any other kind passes key and payload to the target's b.i.
 */
package landera

import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import androidx.viewpager2.widget.ViewPager2
import com.lorrizo.voca.module.question.action.QuestionPager
import java.io.Serializable

class RegistryTask(
    val registry: Any?,
    val key: Int,
    val kind: Int,
    val payload: Any?,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> QuestionPager.goTo(
                registry as ViewPager2,
                key,
                payload as QuestionPager,
            )
            1 -> {
                val target: f.g_2 = registry as d.m_2
                // The result is the payload's c field; a non-null value that is not Serializable
                // throws ClassCastException here.
                val result = (payload as cn.thinkingdata.analytics.tasks.b_2).c as Serializable?
                val resultKey = target.a[key] as String?
                if (resultKey != null) {
                    val entry = target.e[resultKey] as f.d_2?
                    if (entry?.a == null) {
                        // No callback registered: keep the result as pending
                        target.g.remove(resultKey)
                        target.f.put(resultKey, result)
                    } else {
                        @Suppress("UNCHECKED_CAST")
                        val callback = entry.a as f.a_2<Serializable?>
                        // Delivery happens only if resultKey was still in target.d, so once it has
                        // been removed the callback is not called again for that key.
                        if (target.d.remove(resultKey)) {
                            callback.onActivityResult(result)
                        }
                    }
                }
            }
            // Sent with RESULT_CANCELED and the request action, so the receiver handles it as an
            // ordinary cancelled result for key.
            2 -> {
                val target: f.g_2 = registry as d.m_2
                val error = payload as IntentSender.SendIntentException
                val result = Intent()
                    .setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                    .putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", error)
                // The Intent carries the exception under the send-intent-exception extra.
                target.a(key, Activity.RESULT_CANCELED, result)
            }
            else -> {
                val target = registry as l1.a_2
                target.b.i(key, payload)
            }
        }
    }
}
