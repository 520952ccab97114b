/*
 * Wraps single suspend steps used in account and startup flows around AppGraph's API and auth,
 * DbStore keys and TtsManager, keeping no state of its own. Network steps handle failures
 * differently: logout swallows everything, online reports log only I/O, HTTP and Gson errors, and
 * account deletion lets every error reach the caller.
 */
package app.subscribe.task

import android.util.Log
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.lorrizo.helper.db.DbStore
import com.lorrizo.helper.utils.GsonUtil
import com.lorrizo.request.data.Setting
import com.lorrizo.voca.model.manager.TtsManager
import com.lorrizo.voca.model.network.AppGraph
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull
import retrofit2.HttpException
import java.io.IOException
import java.util.Locale

class AccountSteps {
    suspend fun logout() {
        AppGraph.api.logout()
    }

    suspend fun logoutWithTimeout() {
        try {
            // withTimeoutOrNull cancels the call and returns null after 8000 ms, and the catch
            // absorbs any other failure, so the caller always continues.
            withTimeoutOrNull(8000L) {
                logout()
            }
        } catch (e: Throwable) {
            // 忽略退出登录失败
        }
    }

    suspend fun waitOneSecond() {
        delay(1000L)
    }

    suspend fun clearAccount() {
        AppGraph.api.delAccount()
        // Local auth is cleared only after delAccount returns; if that call throws, the exception
        // propagates and the auth stays.
        AppGraph.clearAuth()
    }

    suspend fun markCallGuided() {
        DbStore.putBoolean("is_call_guided", true)
    }

    suspend fun restoreLanguageOnStart() {
        if (DbStore.exists("user_answers")) {
            val setting = GsonUtil.fromString(DbStore.getString("user_answers"), Setting::class.java)
            // takeIf drops blank tags, so an empty targetLang leaves the TTS language unchanged,
            // while a tag such as "en-US" is passed to Locale.forLanguageTag.
            setting?.targetLang?.takeIf { !it.isBlank() }?.let {
                TtsManager.setLanguage(Locale.forLanguageTag(it))
            }
        }
    }

    suspend fun reportOnline() {
        try {
            AppGraph.api.online()
        } catch (e: IOException) {
            Log.e("safeApi", "IOException: ${e.message}", e)
        } catch (e: HttpException) {
            Log.e("safeApi", "HttpException: code=${e.code()}, ${e.message}", e)
        } catch (e: JsonSyntaxException) {
            Log.e("safeApi", "JsonSyntaxException: ${e.message}", e)
        } catch (e: JsonParseException) {
            Log.e("safeApi", "JsonParseException: ${e.message}", e)
        }
    }

    suspend fun restoreLanguage() {
        // Same steps as restoreLanguageOnStart: nothing happens when the key is missing, the JSON
        // gives no Setting, or targetLang is blank.
        if (DbStore.exists("user_answers")) {
            val setting = GsonUtil.fromString(DbStore.getString("user_answers"), Setting::class.java)
            setting?.targetLang?.takeIf { !it.isBlank() }?.let {
                TtsManager.setLanguage(Locale.forLanguageTag(it))

            }
        }
    }

    suspend fun markGuided() {
        DbStore.putBoolean("is_guided", true)
    }

}
