/*
 * Models a login response parsed by Gson, mapping snake_case JSON keys to fields.
 */
package com.lorrizo.request.data

import com.google.gson.annotations.SerializedName

/**
 * All fields default to null, so absent keys stay null; details is Any? and holds whatever untyped
 * structure Gson builds.
 */
data class LoginData(
    @SerializedName("uid")
    val uid: String? = null,
    @SerializedName("token")
    val token: String? = null,
    @SerializedName("is_new_user")
    val isNewUser: Boolean? = null,
    @SerializedName("username")
    val username: String? = null,
    @SerializedName("mail")
    val mail: String? = null,
    @SerializedName("provider")
    val provider: String? = null,
    @SerializedName("setting")
    val setting: Setting? = null,
    @SerializedName("left_seconds")
    val leftSeconds: Int? = null,
    @SerializedName("details")
    val details: Any? = null
)
