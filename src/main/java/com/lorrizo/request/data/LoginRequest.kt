/*
 * Builds the login body Gson serializes, reusing the Setting type that the login response carries.
 */
package com.lorrizo.request.data

import com.google.gson.annotations.SerializedName

/**
 * username, provider and loginType must be given; appId defaults to 11.
 */
data class LoginRequest(
    @SerializedName("username")
    val username: String,
    @SerializedName("provider")
    val provider: String,
    @SerializedName("appId")
    val appId: Int = 11,
    @SerializedName("mail")
    val mail: String? = null,
    @SerializedName("openId")
    val openId: String? = null,
    @SerializedName("login_type")
    val loginType: Int,
    @SerializedName("setting")
    val setting: Setting? = null
)
