/*
 * Gson mapping for one activity entry, with snake_case JSON keys such as active_type bound to
 * camelCase properties.
 */
package com.lorrizo.request.data

import com.google.gson.annotations.SerializedName

/**
 * The create_time value is read as a Long.
 */
data class ActivityItem(
    @SerializedName("id")
    val id: String,
    @SerializedName("uid")
    val uid: String,
    @SerializedName("emoji")
    val emoji: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("active_type")
    val activeType: String,
    @SerializedName("create_time")
    val createTime: Long
)
