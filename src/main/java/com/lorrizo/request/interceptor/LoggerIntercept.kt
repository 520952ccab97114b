package com.lorrizo.request.interceptor

import com.lorrizo.helper.utils.Logger
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Sends OkHttp's log lines to the app's Logger.
 */
class LoggerIntercept : HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
        Logger.d("OkHttp", message, null)
    }
}
