/*
 * Process-wide entry point that owns one AppContainer and edits its session store. init must run
 * first, because every other accessor goes through requireContainer, which throws
 * IllegalStateException until then. init also starts a background read of the stored uid and token
 * and completes authReady when that read ends. Callers can therefore suspend in awaitAuthReady
 * until the stored credentials have been merged. Each set, clear and merge helper returns a
 * modified copy of SessionState, applied through sessionStore.update.
 */
package com.lorrizo.voca.model.network

import com.lorrizo.helper.db.DbStore
import com.lorrizo.request.SessionState
import com.lorrizo.request.api.ApiService
import com.lorrizo.request.impl.MemorySessionStore
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object AppGraph {
    private const val KEY_UID = "uid"
    private const val KEY_TOKEN = "token"

    private fun SessionState.clearAuthState(): SessionState {
        return copy(uid = "", token = "")
    }

    private fun SessionState.setNativeLangState(lang: String?): SessionState {
        return copy(nativeLang = lang ?: "")
    }

    private fun SessionState.setAuthState(uid: String, token: String): SessionState {
        return copy(uid = uid, token = token)
    }

    /**
     * A blank argument keeps the current field. For example, current uid "u1" and token "t1"
     * merged with ("", "t2") give uid "u1" and token "t2".
     */
    private fun SessionState.mergeAuthState(uid: String, token: String): SessionState {
        return copy(
            uid = if (uid.isBlank()) this.uid else uid,
            token = if (token.isBlank()) this.token else token,
        )
    }

    @Volatile
    private var container: AppContainer? = null

    @Volatile
    private var authReady: CompletableDeferred<Unit> = CompletableDeferred()

    private fun requireContainer(): AppContainer =
        container ?: throw IllegalStateException("AppGraph is not initialized. Call AppGraph.init() in Application.onCreate().")

    suspend fun awaitAuthReady() {
        authReady.await()
    }

    fun clearAuth() {
        requireContainer().sessionStore.update { current ->
            current.clearAuthState()
        }
    }

    val api: ApiService get() = requireContainer().apiService

    fun getSessionStore(): MemorySessionStore = requireContainer().sessionStore

    /**
     * 在 Application.onCreate() 调用
     */
    @Synchronized
    fun init(baseUrl: String, enableLog: Boolean, scope: CoroutineScope) {
        // Repeat calls return here, so the first baseUrl and enableLog are kept.
        if (container != null) return
        val localContainer = AppContainer(
            baseUrl = baseUrl,
            enableLog = enableLog
        )
        container = localContainer

        // Captured so the coroutine completes the deferred that existed when init ran.
        val ready = authReady

        scope.launch(Dispatchers.IO) {
            // 读取失败时忽略，保证 authReady 总会完成
            runCatching {
                val uid = DbStore.getString(KEY_UID) ?: ""
                val token = DbStore.getString(KEY_TOKEN) ?: ""

                // With both values blank nothing is written, which leaves whatever AppContainer
                // set, such as the Android ID fallback.
                if (uid.isBlank() && token.isBlank()) {
                    // 都为空时保留 AppContainer 中已有的值
                } else {
                    localContainer.sessionStore.update { current ->
                        current.mergeAuthState(uid, token)
                    }
                }
            }

            // Sits outside runCatching, so it runs even when the reads throw.
            ready.complete(Unit)
        }
    }

    fun setAuth(uid: String, token: String) {
        requireContainer().sessionStore.update { current ->
            current.setAuthState(uid, token)
        }
    }

    fun setNativeLang(lang: String?) {
        requireContainer().sessionStore.update { current ->
            current.setNativeLangState(lang)
        }
    }
}
