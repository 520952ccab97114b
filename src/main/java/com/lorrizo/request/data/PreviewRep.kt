/*
 * Response carrying one is_free flag, read by Gson into isFree.
 */
package com.lorrizo.request.data

import com.google.gson.annotations.SerializedName

data class PreviewRep(
    @SerializedName("is_free")
    val isFree: Boolean
)
