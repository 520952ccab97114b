/*
 * Response model whose tokens key is read into a list of strings.
 */
package com.lorrizo.request.data

import com.google.gson.annotations.SerializedName

data class ParticipleData(
    @SerializedName("tokens")
    val tokens: List<String>
)
