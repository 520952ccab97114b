/*
 * Builds the shared session state and the HTTP API service, then fills the session in the
 * background from stored values. The MemorySessionStore is created first and handed to
 * DefaultCommonParamsProvider. As a result, the common parameters that ApiClient sends are read
 * from the same store that the init coroutine later updates.
 */
package com.lorrizo.voca.model.network

import android.provider.Settings
import com.lorrizo.helper.db.DbStore
import com.lorrizo.helper.utils.AppInstance
import com.lorrizo.helper.utils.GsonUtil
import com.lorrizo.request.ApiClient
import com.lorrizo.request.DefaultCommonParamsProvider
import com.lorrizo.request.api.ApiService
import com.lorrizo.request.data.Setting
import com.lorrizo.request.impl.MemorySessionStore
import com.lorrizo.voca.VocaApp
import kotlinx.coroutines.launch
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

class AppContainer(
    baseUrl: String,
    enableLog: Boolean
) {
    // 核心状态们，app和网络模块共同使用
    val sessionStore = MemorySessionStore()

    init {
        // 在应用启动时加载用户设置，并应用到 sessionStore 的初始状态
        VocaApp.instance.appScope.launch {
            val rawSettingJson = DbStore.getString("user_answers")
            // When initialSetting is null, nativeLang below falls back to an empty string.
            val initialSetting = GsonUtil.fromString(rawSettingJson, Setting::class.java)

            val uid = DbStore.getString("uid")
            val token = DbStore.getString("token")

            // A stored uid or token wins, and a null one is replaced by the Android ID. For the
            // time zone, pattern "Z" formats the fixed +8 offset as "+0800", giving "GMT+0800".
            // The colon removal only changes an offset that was formatted with a colon.
            sessionStore.update { current ->
                current.copy(
                    uid = uid ?: deviceId(),
                    token = token ?: deviceId(),
                    nativeLang = initialSetting?.nativeLang ?: "",
                    versionName = AppInstance.versionName,
                    // 固定使用东八区，并将其转换为 "GMT+0800" 格式
                    timeZone = ZonedDateTime.now(ZoneOffset.ofHours(8))
                        .format(DateTimeFormatter.ofPattern("Z", Locale.ROOT))
                        .let { offset -> "GMT" + if (offset.contains(":")) offset.replace(":", "") else offset }
                )
            }
        }
    }

    /**
     * Yields an empty string when the system returns no Android ID.
     */
    private fun deviceId(): String =
        Settings.Secure.getString(AppInstance.get().contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    // 公共请求参数
    private val commonProvider = DefaultCommonParamsProvider(sessionStore)
    private val apiClient = ApiClient(baseUrl, commonProvider, enableLog, false)

    val apiService: ApiService = apiClient.create(ApiService::class.java)
}
