/*
 * Holds settings values that Gson binds to the snake_case JSON keys named in each SerializedName
 * annotation.
 */
package com.lorrizo.request.data

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable with a null default, so keys missing from the JSON stay null.
 */
data class Setting(
    @SerializedName("power") val power: String? = null,
    @SerializedName("goals") val goals: List<String>? = null,
    @SerializedName("study_time") val studyTime: String? = null,
    @SerializedName("interested_topics") val interestedTopics: List<String>? = null,
    @SerializedName("native_lang") val nativeLang: String? = null,
    @SerializedName("level") val level: String? = null,
    @SerializedName("target_lang") val targetLang: String? = null
)
