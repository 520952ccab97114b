/*
 * A vocabulary entry read by Gson, whose SerializedName keys map snake_case JSON such as
 * example_sentence onto fields; every field except word is nullable, and any missing optional key
 * ends up null.
 */
package com.lorrizo.voca.model.vo

import com.google.gson.annotations.SerializedName

data class WordItem(
    @SerializedName("word")              val word: String,
    @SerializedName("native")            val native: String?        = null,
    @SerializedName("explanation")       val explanation: String?   = null,
    @SerializedName("pronunciation")     val pronunciation: String? = null, // 音标，如 /ɔ/
    @SerializedName("example_sentence")  val exampleSentence: String?    = null,
    @SerializedName("example_translation")  val exampleTranslation: String? = null
)
