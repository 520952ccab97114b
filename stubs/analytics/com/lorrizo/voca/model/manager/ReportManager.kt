/* Stand-in for the app's analytics reporter, which sends events through the ThinkingData SDK (not served on
 * Maven Central): only what the app calls. Events are written to the log; nothing is sent. */
package com.lorrizo.voca.model.manager

import android.util.Log

class ReportManager private constructor() {
    companion object {
        private val instance = ReportManager()

        @JvmStatic
        fun getInstance(): ReportManager = instance
    }

    fun reportSignUpSuccess(targetLang: String, nativeLang: String) {
        Log.i("ReportManager", "sign_up_success target_lang=$targetLang native_lang=$nativeLang")
    }
}
