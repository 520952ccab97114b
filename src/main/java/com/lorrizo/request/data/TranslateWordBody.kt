/*
 * Request body carrying the tapped word under the word key.
 */
package com.lorrizo.request.data

import com.google.gson.annotations.SerializedName

data class TranslateWordBody(
    @SerializedName("word") val word: String
)
