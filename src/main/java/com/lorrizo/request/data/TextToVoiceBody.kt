/*
 * Request body carrying the text to speak under the text key.
 */
package com.lorrizo.request.data

import com.google.gson.annotations.SerializedName

data class TextToVoiceBody(
    @SerializedName("text") val text: String
)
