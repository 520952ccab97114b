/*
 * Word lookup result; item is null when the word is unknown.
 */
package com.lorrizo.request.data

import com.google.gson.annotations.SerializedName

data class TranslateWordData(
    @SerializedName("item") val item: WordDetail? = null
)
