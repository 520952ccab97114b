/*
 * Maps one completed entry from JSON: a string topic_id, a Long time, an emoji and scenario text.
 */
package com.lorrizo.request.data

import com.google.gson.annotations.SerializedName

data class TACompleted(
    @SerializedName("topic_id") val topicId: String,
    @SerializedName("time") val time: Long,
    @SerializedName("emoji") val emoji: String,
    @SerializedName("scenario") val scenario: String
)
