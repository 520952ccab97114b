/*
 * Body of the topic and lesson list requests: the category whose items are wanted.
 */
package com.lorrizo.request.data

import com.google.gson.annotations.SerializedName

data class TARequest(
    @SerializedName("cate_id") val cateId: Int
)
