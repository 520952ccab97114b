/*
 * Immutable snapshot of the values that DefaultCommonParamsProvider copies into request headers.
 */
package com.lorrizo.request

data class SessionState(
    val uid: String = "",
    val token: String = "",
    val lang: String = "",
    val version: String = "",
    val timezone: String = ""
)
