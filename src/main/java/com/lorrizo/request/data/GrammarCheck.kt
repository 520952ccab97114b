/*
 * Single-field body that Gson writes with the text under the key text.
 */
package com.lorrizo.request.data

import com.google.gson.annotations.SerializedName

data class GrammarCheck(
    @SerializedName("text")
    val text: String
)
