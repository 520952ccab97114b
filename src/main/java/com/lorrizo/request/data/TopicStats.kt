/*
 * Result of a topic or lesson completion: whether it counts as completed, and the longest-call
 * record.
 */
package com.lorrizo.request.data

import com.google.gson.annotations.SerializedName

data class TopicStats(
    @SerializedName("is_completed") val isCompleted: Boolean = false,
    @SerializedName("longest_time") val longestTime: LongestTime? = null
)
