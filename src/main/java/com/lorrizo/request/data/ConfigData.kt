package com.lorrizo.request.data

import com.google.gson.annotations.SerializedName

/**
 * 配置信息
 */
data class ConfigData(
    @SerializedName("version")
    val version: String,
    @SerializedName("is_tourist")
    val isTourist: Boolean,
)
