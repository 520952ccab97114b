/*
 * Finishes the subscribe screen after a purchase: it may schedule a trial reminder, always records
 * the purchase in DbStore, then closes the activity and opens either the main or the registration
 * screen, unless the screen was opened from the call page.
 */
package app.subscribe.task

import android.content.Intent
import com.lorrizo.helper.db.DbStore
import com.lorrizo.voca.model.manager.GoogleLoginManager
import com.lorrizo.voca.module.main.MainActivity
import com.lorrizo.voca.module.register.RegisterActivity
import com.lorrizo.voca.module.subscribe.SubScribeActivity

class PurchaseRedirectTask(private val activity: SubScribeActivity) {
    suspend fun run() {
        // 有免费试用且选中年度订阅时才通知
        if (activity.hasFreeTrial && activity.binding.sIBYearly.isSelected) {
            activity.scheduleTwoDaysLaterNotificationIfAllowed()
        }
        // Written before any finish or navigation, on every path.
        DbStore.putBoolean("is_purchased", true)
        // 是否登录
        val isLogin = GoogleLoginManager.instance.isLoggedIn()
        // From the call page the activity only finishes and starts no other screen, whatever the
        // login state.
        if (activity.fromCallPage) {
            activity.finish()
        } else {
            if (isLogin) {
                activity.startActivity(Intent(activity, MainActivity::class.java))
            } else {
                val intent = Intent(activity, RegisterActivity::class.java)
                intent.putExtra("accountType", 2)
                activity.startActivity(intent)
            }
            activity.finish()
        }
    }
}
