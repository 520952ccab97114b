/*
 * Request body carrying a single code string under the code key.
 */
package com.lorrizo.request.data

import com.google.gson.annotations.SerializedName

data class PreviewBody(
    @SerializedName("code")
    val code: String
)
