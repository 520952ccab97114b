/*
 * Request body wrapping one string under the sentence key for Gson.
 */
package com.lorrizo.request.data

import com.google.gson.annotations.SerializedName

data class ParticipleBody(
    @SerializedName("sentence")
    val sentence: String
)
