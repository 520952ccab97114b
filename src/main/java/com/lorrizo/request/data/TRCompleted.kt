/*
 * Completion report of a tutor lesson, keyed like TACompleted, with the lesson's learning outcomes.
 */
package com.lorrizo.request.data

import com.google.gson.annotations.SerializedName

data class TRCompleted(
    @SerializedName("topic_id") val id: String,
    @SerializedName("time") val completeAt: Long,
    @SerializedName("learning_outcomes") val learningOutcomes: List<String>
)
