/*
 * Runs an interactive Sign in with Google through the androidx Credential Manager and clears
 * sign-in state, reporting each outcome through a Callback. init must run once first, or signIn
 * and signOut both report an IllegalStateException. signIn keeps the callback in a shared volatile
 * field and requests a credential on the main executor. A returned CustomCredential becomes a
 * UserProfile, with email and sub read from the ID token payload. signOut clears credential state
 * on a one-off thread, then on the IO scope removes the "user_profile" entry that isLoggedIn reads
 * before calling onLogout.
 */
package com.lorrizo.voca.model.manager

import android.app.Activity
import android.content.Context
import android.util.Base64
import androidx.core.content.ContextCompat
import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CredentialManager
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.ClearCredentialException
import androidx.credentials.exceptions.GetCredentialCancellationException
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.NoCredentialException
import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.lorrizo.helper.db.DbStore
import com.lorrizo.helper.utils.GsonUtil
import com.lorrizo.helper.utils.Logger
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Google 登录管理（使用新 Credential Manager）。
 */
class GoogleLoginManager private constructor() {

    // ---------------------------
    // 单例
    // ---------------------------
    companion object {
        /**
         * JvmStatic lets Java callers reach the instance as GoogleLoginManager.getInstance(); the
         * lazy delegate builds the single instance on first access, synchronized by default.
         */
        @JvmStatic
        val instance: GoogleLoginManager by lazy { GoogleLoginManager() }
    }

    /**
     * SupervisorJob keeps the scope usable after a launched block fails, so later sign-outs can
     * still launch.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Stays null until init; signIn and signOut check it before doing anything.
     */
    private var credentialManager: CredentialManager? = null

    // 单次请求回调缓存
    @Volatile private var callback: Callback? = null

    /**
     * signIn drives onLoginCancel, onLoginSuccess and onLoginError; signOut calls onLogout on
     * success or failure, and onLoginError only when init was skipped.
     */
    interface Callback {
        fun onLoginCancel()
        fun onLoginSuccess(profile: UserProfile)
        fun onLoginError(e: Exception)
        fun onLogout()
    }

    /**
     * 必须在使用前调用一次。
     */
    fun init(context: Context) {
        // The application context is used so the long-lived singleton does not hold on to a
        // caller's Activity.
        credentialManager = CredentialManager.create(context.applicationContext)
    }
    /**
     * 移除回调监听
     */
    fun clearCallback(){
        // Once cleared, a pending success or unexpected-credential error is dropped, because
        // handleResult reads this field. Cancellations and errors from getCredentialAsync still
        // reach the callback passed to signIn, because that closure holds it directly.
        this.callback = null
    }

    /**
     * True only when the stored string parses into a UserProfile with a non-blank idToken; a
     * missing key, a null string or a parse failure all give false.
     */
    suspend fun isLoggedIn(): Boolean {
        if (!DbStore.exists("user_profile")) return false
        val str = DbStore.getString("user_profile") ?: return false
        val profile = runCatching { GsonUtil.fromString(str, UserProfile::class.java) }.getOrNull()
        return !profile?.idToken.isNullOrBlank()
    }

    /**
     * 登录：基于 GetSignInWithGoogleOption（交互式登录场景）
     */
    fun signIn(activity: Activity, callback: Callback) {
        val manager = credentialManager
        if (manager == null) {
            callback.onLoginError(IllegalStateException("GoogleLoginManager.init() 未调用"))
            return
        }
        // Cached because handleResult receives only the response and needs somewhere to report.
        this.callback = callback

        // Web Client ID
        val googleOption = GetSignInWithGoogleOption.Builder("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
            .build()

        val request = GetCredentialRequest.Builder()
            .addCredentialOption(googleOption)
            .build()

        // The main executor makes every callback method run on the main thread.
        val executor = ContextCompat.getMainExecutor(activity)
        manager.getCredentialAsync(
            context = activity,
            request = request,
            cancellationSignal = null,
            executor = executor,
            callback = object : CredentialManagerCallback<GetCredentialResponse, GetCredentialException> {
                override fun onResult(result: GetCredentialResponse) = handleResult(result)
                override fun onError(e: GetCredentialException) {
                    // Cancellation and having no usable account map to onLoginCancel; any other
                    // GetCredentialException goes to onLoginError.
                    Logger.e("GoogleSignIn onError: ${e::class.java.simpleName}, message=${e.message}")
                    // 用户取消或没有账号时统一作为取消
                    when (e) {
                        is GetCredentialCancellationException,
                        is NoCredentialException -> callback.onLoginCancel()

                        else -> callback.onLoginError(e)
                    }
                }
            }
        )
    }

    private fun handleResult(response: GetCredentialResponse) {
        // If clearCallback ran before the result arrived, the result is discarded without any
        // notification.
        val cb = callback ?: return
        // Only a CustomCredential can carry a Google ID token; any other credential type is
        // reported as an error.
        when (val credential = response.credential) {
            is CustomCredential -> {
                try {
                    // createFrom parses the credential's data bundle and throws if it is not a
                    // Google ID token, which the catch below reports.
                    val googleCredential = GoogleIdTokenCredential.createFrom(credential.data)
                    val idToken = googleCredential.idToken
                    // Claims may be null, leaving email and sub null in the profile while the
                    // other fields still come from the credential.
                    val claims = parseGoogleIdTokenClaims(idToken)
                    cb.onLoginSuccess(
                        UserProfile(
                            id = googleCredential.id,
                            name = googleCredential.displayName,
                            givenName = googleCredential.givenName,
                            familyName = googleCredential.familyName,
                            avatar = googleCredential.profilePictureUri?.toString(),
                            idToken = idToken,
                            email = claims?.email,
                            sub = claims?.sub
                        )
                    )
                } catch (e: Exception) {
                    cb.onLoginError(e)
                }
            }
            else -> cb.onLoginError(IllegalStateException("Unexpected credential"))
        }
    }

    /**
     * 登出：清除 Credential Manager 的登录状态
     */
    fun signOut(callback: Callback) {
        val manager = credentialManager
        if (manager == null) {
            callback.onLoginError(IllegalStateException("GoogleLoginManager.init() 未调用"))
            return
        }
        val request = ClearCredentialStateRequest()
        // Callbacks run on this new background thread, which they shut down; onLogout then runs on
        // the IO scope, not on the main thread.
        val executor = Executors.newSingleThreadExecutor()

        manager.clearCredentialStateAsync(
            request = request,
            cancellationSignal = null,
            executor = executor,
            callback = object : CredentialManagerCallback<Void?, ClearCredentialException> {
                // The executor runs only this one callback, so shutting it down lets its thread
                // exit afterwards.
                override fun onResult(result: Void?) {
                    // onLogout follows the removal on the IO scope, so the stored profile is gone
                    // by then.
                    executor.shutdown()
                    scope.launch{
                        DbStore.remove("user_profile")
                        callback.onLogout()
                    }
                }
                override fun onError(e: ClearCredentialException) {
                    // 登出失败也照常清除本地资料并回调登出
                    executor.shutdown()
                    scope.launch{
                        DbStore.remove("user_profile")
                        callback.onLogout()
                    }
                }
            }
        )
    }

    /**
     * All fields are nullable; avatar holds the profile picture URI as a string.
     */
    data class UserProfile(
        val id: String?,
        val name: String?,
        val givenName: String?,
        val familyName: String?,
        val avatar: String?,
        val idToken: String?,
        val email: String?,
        val sub: String?
    )

    /**
     * name and picture are parsed too, though handleResult copies only email and sub into the
     * profile.
     */
    data class GoogleTokenClaims(
        val email: String? = null,
        val sub: String? = null,
        val name: String? = null,
        val picture: String? = null
    )

    // ---------------------------
    // JWT 解析工具：需要 email / sub 时使用
    // ---------------------------
    fun parseGoogleIdTokenClaims(idToken: String): GoogleTokenClaims? {
        /**
         * Any decoding or JSON exception inside the block is turned into a null result.
         */
        return runCatching {
            val parts = idToken.split(".")
            // Because runCatching is inline, this returns null from the whole function. For
            // "h.p.s", parts is ["h","p","s"] and parts[1] is "p"; a token with no dot gives one
            // part and null.
            if (parts.size < 2) return null
            // JWT segments use URL-safe Base64 without padding, hence these flags.
            val payload = Base64.decode(parts[1], Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
            val json = JSONObject(String(payload, Charsets.UTF_8))
            // optString gives "" for an absent key, and takeIf turns blank values into null.
            GoogleTokenClaims(
                email = json.optString("email").takeIf { it.isNotBlank() },
                sub = json.optString("sub").takeIf { it.isNotBlank() },
                name = json.optString("name").takeIf { it.isNotBlank() },
                picture = json.optString("picture").takeIf { it.isNotBlank() }
            )
        }.getOrNull()
    }
}
