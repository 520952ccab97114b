/*
 * Describes a category by numeric id, emoji and name, with cate_id bound to categoryId.
 */
package com.lorrizo.request.data

import com.google.gson.annotations.SerializedName

data class TACategory(
    @SerializedName("cate_id") val categoryId: Int,

    @SerializedName("emoji") val emoji: String,

    @SerializedName("cate_name") val cateName: String
)
