/*
 * Completes a Google sign-in inside the activity's lifecycle scope by sending the profile and
 * locally stored settings to the login API, then persisting what the server returns. Server
 * settings replace the local "user_answers" and post a settings-changed event. The returned uid is
 * compared with the stored word owner so another user's cached words are cleared. Credentials are
 * saved and AppGraph auth set only when uid and token are both non-blank, after which MainActivity
 * starts and this activity finishes.
 */
package app.register

import com.android.appfw.CenterToast
import com.lorrizo.helper.db.DbStore
import com.lorrizo.helper.utils.GsonUtil
import com.lorrizo.helper.utils.Logger
import com.lorrizo.request.data.LoginRequest
import com.lorrizo.request.data.Setting
import com.lorrizo.voca.ai.R
import com.lorrizo.voca.model.event.AppEvents
import com.lorrizo.voca.model.manager.GoogleLoginManager
import com.lorrizo.voca.model.manager.ReportManager
import com.lorrizo.voca.model.manager.WordItemStoreManager
import com.lorrizo.voca.model.network.AppGraph
import com.lorrizo.voca.module.main.MainActivity
import com.lorrizo.voca.module.register.LoadingDialogFragment
import com.lorrizo.voca.module.register.RegisterActivity
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

fun handleFullLoginSuccess(
    activity: RegisterActivity,
    profile: GoogleLoginManager.UserProfile,
    mode: Int
) {
    activity.lifecycleScope.launch {
        val settingJson = DbStore.getString("user_answers")
        val setting = GsonUtil.fromString(settingJson, Setting::class.java)

        val name = profile.name ?: (profile.email?.substringBefore("@") ?: "User")
        val email = profile.email
        val idToken = profile.idToken

        // A null parse of the stored settings is replaced by a default Setting, and the Google ID
        // token is sent as openId.
        val request = LoginRequest(
            username = name,
            provider = "google",
            appId = 11,
            mail = email,
            openId =idToken,
            loginType = mode,
            setting =setting?: Setting()
        )

        // 1. 调用接口获取结果
        val response = safeApi {
            try {
                // The catch covers both the 20-second timeout and any other thrown error,
                // returning from the whole coroutine so nothing below runs.
                withTimeout(20_000) {
                    AppGraph.api.login(request)
                }
            } catch (e: Throwable) {
                // 请求失败或超时：提示用户并关闭加载框
                withContext(Dispatchers.Main) {
                    CenterToast.show(activity, R.string.please_try_again)
                }
                LoadingDialogFragment.dismiss(activity.supportFragmentManager)
                return@launch
            }
        }

        if (response == null) return@launch

        // This result ends the flow with the no-account message before any settings or credentials
        // are written.
        if (response.result == 10004) {
            LoadingDialogFragment.dismiss(activity.supportFragmentManager)
            CenterToast.show(activity, R.string.no_account)
            return@launch
        }

        // 2. 存储服务器返回的设置
        val serverSetting = response.data?.setting
        // Server settings are stored even if the later uid or token check fails.
        if (serverSetting != null) {
            DbStore.putString("user_answers", GsonUtil.toJson(serverSetting))
                AppGraph.setNativeLang(serverSetting.nativeLang)
            AppEvents.post(AppEvents.Event.UserSettingChanged)
            if (mode == 2) { // 注册成功
                ReportManager.getInstance().reportSignUpSuccess(
                    serverSetting.targetLang ?: "",
                    serverSetting.nativeLang ?: ""
                )
            }
        }

        // 3. 获取 uid 和 token 进行处理
        val uid = response.data?.uid
        val token = response.data?.token

        // 3.1 处理用户隔离数据
        if (!uid.isNullOrBlank()) {
            val lastOwnerUid = DbStore.getString("word_owner_uid")
            // Words are cleared only when a different previous owner is recorded, so the first
            // login on a device keeps existing word data.
            if (!lastOwnerUid.isNullOrBlank() && lastOwnerUid != uid) {
                // 用户切换了，清理掉之前可能存在的本地缓存
                WordItemStoreManager.clearAll()
                AppEvents.post(AppEvents.Event.WordDataCleared)
            }
            DbStore.putString("word_owner_uid", uid)
        }

        // The owner uid above is already recorded when this check rejects a missing token.
        if (uid.isNullOrBlank() || token.isNullOrBlank()) {
            Logger.e("RegisterActivity", "Login succeeded but uid or token is null, uid=$uid")
            withContext(Dispatchers.Main) {
                CenterToast.show(activity, R.string.please_try_again)
            }
            LoadingDialogFragment.dismiss(activity.supportFragmentManager)
            return@launch
        }

        // 3.2 保存登录凭据
        DbStore.putString("uid", uid)
        DbStore.putString("token", token)
        DbStore.putStringBlocking(
            "user_profile",
            GsonUtil.toJson(profile)
        )
        
        // 更新全局 AppGraph 登录状态
        AppGraph.setAuth(uid, token)

        // 4. 跳转到主界面
        activity.startActivity(Intent(activity, MainActivity::class.java))
        // Finishing removes the register screen from the back stack, so Back from MainActivity
        // does not return to it.
        activity.finish()
    }
}
