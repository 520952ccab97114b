/*
 * Synthesised speech as a base64 string of an audio file.
 */
package com.lorrizo.request.data

import com.google.gson.annotations.SerializedName

data class TextToVoiceData(
    @SerializedName("audio") val audio: String? = null
)
