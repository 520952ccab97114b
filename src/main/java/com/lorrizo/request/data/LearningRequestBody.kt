/*
 * Gson request body in which only mode is required, and every other field defaults to null.
 */
package com.lorrizo.request.data

import com.google.gson.annotations.SerializedName

/**
 * Gson leaves null fields out when serializing by default, so any optional value left unset is
 * omitted from the JSON rather than sent as null.
 */
data class LearningRequestBody(
    @SerializedName("mode")
    val mode: Int,
    @SerializedName("type")
    val type: RequestType? = null,
    @SerializedName("scenario")
    val scenario: String? = null,
    @SerializedName("ai_role")
    val aiRole: String? = null,
    @SerializedName("user_role")
    val userRole: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("learning_outcomes")
    val learningOutcomes: List<String>? = null,
    @SerializedName("topic")
    val topic: String? = null,
    @SerializedName("goal")
    val goal: String? = null
)
