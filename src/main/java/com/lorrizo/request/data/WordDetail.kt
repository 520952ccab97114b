/*
 * Details of one word, keyed like WordItem, plus its part of speech under tense.
 */
package com.lorrizo.request.data

import com.google.gson.annotations.SerializedName

data class WordDetail(
    @SerializedName("word") val word: String,
    @SerializedName("explanation") val explanation: String? = null,
    @SerializedName("pronunciation") val pronunciation: String? = null,
    @SerializedName("example_sentence") val exampleSentence: String? = null,
    @SerializedName("example_translation") val exampleTranslation: String? = null,
    @SerializedName("tense") val tense: String? = null
)
