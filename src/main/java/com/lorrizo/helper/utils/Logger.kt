/*
 * Routes android.util.Log output through two switches: MODE_DEBUG gates d, e, i and w, and
 * MODE_DEVELOPER gates v. Most methods log under the fixed VocaLog tag and put the caller's tag
 * into the message as "tag === message", while v with a throwable logs under the caller's tag
 * directly. The vararg variants join their arguments, and the vararg e also prefixes a file name
 * and line number read from the current stack. setModeDebug sets both switches together.
 */
package com.lorrizo.helper.utils

import android.util.Log

object Logger {
    @JvmField
    var MODE_DEVELOPER: Boolean = true

    private const val TAG = "VocaLog"
    /**
     * Copied from MODE_DEVELOPER only once, when the object is initialised. Writing MODE_DEVELOPER
     * directly afterwards leaves it unchanged, so setModeDebug is the call that keeps the two in
     * step.
     */
    private var MODE_DEBUG: Boolean = MODE_DEVELOPER


    val modeDebug: Boolean
        get() = MODE_DEBUG

    @JvmStatic
    fun setModeDebug(isDebug: Boolean) {
        MODE_DEVELOPER = isDebug
        MODE_DEBUG = isDebug
    }

    @JvmStatic
    fun logLongJson(tag: String, json: String?) {
        if (json == null) {
            Log.d(TAG, "JSON is null")
            return
        }

        // Log the JSON in chunks of at most maxLogSize characters
        val maxLogSize = 3500
        // For example, an 8000-character string is logged as the ranges 0–3500, 3500–7000 and
        // 7000–8000. This method ignores both switches.
        var startIndex = 0
        val length = json.length

        while (startIndex < length) {
            val endIndex = Math.min(startIndex + maxLogSize, length)
            val chunk = json.substring(startIndex, endIndex)
            Log.d(TAG, chunk)
            startIndex = endIndex
        }
    }

    @JvmStatic
    fun logStack(tag: String, message: String) {
        try {
            // A throwaway exception is thrown and caught only to capture the current stack, which
            // w prints with the message; nothing appears unless MODE_DEBUG is on.
            throw Exception("LogException")
        } catch (e: Exception) {
            w(tag, message, e)
        }
    }

    @JvmStatic
    fun d(tag: String, message: String, tr: Throwable?) {
        if (MODE_DEBUG) {
            Log.d(TAG, "$tag === $message", tr)
        }
    }

    @JvmStatic
    fun e(tag: String, message: String, tr: Throwable?) {
        if (MODE_DEBUG) {
            Log.e(TAG, "$tag === $message", tr)
        }
    }

    @JvmStatic
    fun i(tag: String, message: String, tr: Throwable?) {
        if (MODE_DEBUG) {
            Log.i(TAG, "$tag === $message", tr)
        }
    }

    @JvmStatic
    fun v(tag: String, message: String, tr: Throwable?) {
        if (MODE_DEVELOPER) {
            Log.v(tag, message, tr)
        }
    }

    @JvmStatic
    fun w(tag: String, message: String, tr: Throwable?) {
        if (MODE_DEBUG) {
            Log.w(TAG, "$tag === $message", tr)
        }
    }

    @JvmStatic
    fun d(vararg message: Any?) {
        if (MODE_DEBUG) {
            val result = StringBuilder()
            for (mess in message) {
                // Each argument, including null, is appended in its string form followed by a
                // space, so the message always ends with a trailing space.
                result.append(mess).append(" ")
            }
            Log.d(TAG, result.toString())
        }
    }

    @JvmStatic
    fun e(vararg message: Any?) {
        if (MODE_DEBUG) {
            val result = StringBuilder()
            result.append(this.invokeInfo)
            for (mess in message) {
                result.append(mess).append(" ")
            }
            Log.e(TAG, result.toString())
        }
    }

    @JvmStatic
    fun i(vararg message: Any?) {
        if (MODE_DEBUG) {
            val result = StringBuilder()
            for (mess in message) {
                result.append(mess).append(" ")
            }
            Log.i(TAG, result.toString())
        }
    }

    @JvmStatic
    fun v(vararg message: Any?) {
        if (MODE_DEVELOPER) {
            val result = StringBuilder()
            for (mess in message) {
                result.append(mess).append(" ")
            }
            Log.v(TAG, result.toString())
        }
    }

    @JvmStatic
    fun w(vararg message: Any?) {
        if (MODE_DEBUG) {
            val result = StringBuilder()
            for (mess in message) {
                result.append(mess).append(" ")
            }
            Log.w(TAG, result.toString())
        }
    }

    private val invokeInfo: String
        get() {
            // Index 4 is read as a fixed depth from the top of this thread's stack. With fewer
            // than five frames, a placeholder is returned instead of indexing out of range.
            val stackTraceElements = Thread.currentThread().stackTrace
            if (stackTraceElements.size < 5) {
                return "Unknown class info !!!"
            }
            val stackTraceElement = stackTraceElements[4]
            // The text ends with "Content : " so that the joined arguments in e follow it
            // directly.
            return "FileName : " + stackTraceElement.fileName +
                    "\nLineNumber : " + stackTraceElement.lineNumber +
                    "\nContent : "
        }
}
