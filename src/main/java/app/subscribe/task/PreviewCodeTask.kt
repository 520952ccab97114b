/*
 * Checks a preview code with the server and reports the outcome. The dialog is always dismissed
 * and a toast shows success or failure. A free result also stores the guest flag and calls
 * paySuccess on the activity.
 */
package app.subscribe.task

import com.android.appfw.CenterToast
import com.lorrizo.helper.db.DbStore
import com.lorrizo.request.data.PreviewBody
import com.lorrizo.voca.ai.R
import com.lorrizo.voca.model.network.AppGraph
import com.lorrizo.voca.module.subscribe.PreviewAccessDialog
import com.lorrizo.voca.module.subscribe.SubScribeActivity

class PreviewCodeTask(
    val code: String,
    private val dialog: PreviewAccessDialog,
    private val activity: SubScribeActivity
) {
    suspend fun run() {
        // runCatching turns any thrown exception, including network errors, into a failed Result
        // instead of letting it propagate.
        val res = runCatching {
            AppGraph.api.checkPreviewCode(PreviewBody(code))
        }
        if (res.isSuccess) {
            // A null data or isFree counts as failure, because only a value of true leads to the
            // success path.
            val valid = res.getOrThrow().data?.isFree
            dialog.dismiss()
            CenterToast.show(
                activity,
                if (valid == true) R.string.enter_preview_success
                else R.string.enter_preview_failed
            )
            if (valid == true) {
                DbStore.putBoolean("is_guest", true)
                activity.paySuccess()
            }
        } else {
            dialog.dismiss()
            // Only this failure branch posts its toast through runOnUiThread.
            activity.runOnUiThread { CenterToast.show(activity, R.string.enter_preview_failed) }
        }
    }
}
