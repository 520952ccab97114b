/*
 * Gson result of a correction: whether errors were found, the corrected text, and native-language
 * suggestions as one string.
 */
package com.lorrizo.request.data

import com.google.gson.annotations.SerializedName

data class CorrectionResult(
    @SerializedName("has_errors")
    val hasErrors: Boolean,
    @SerializedName("corrected_content")
    val correctedContent: String,
    @SerializedName("native_language_suggestions")
    val nativeLanguageSuggestions: String
)
