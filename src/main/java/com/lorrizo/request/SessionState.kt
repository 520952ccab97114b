/*
 * Immutable snapshot of the values that DefaultCommonParamsProvider copies into request headers.
 */
package com.lorrizo.request

data class SessionState(
    val uid: String = "",
    val token: String = "",
    val nativeLang: String = "",
    val versionName: String = "",
    val timeZone: String = ""
)
