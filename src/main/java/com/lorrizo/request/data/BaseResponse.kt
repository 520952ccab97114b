/*
 * Generic response wrapper in which data holds the typed payload, with a result code, message and
 * request id beside it.
 */
package com.lorrizo.request.data

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so an instance can be built with no arguments.
 */
open class BaseResponse<out T>(
    @SerializedName("result")
    val result: Int = 0,
    @SerializedName("rmsg")
    val rmsg: String = "",
    @SerializedName("requestId")
    val requestId: String = "",
    @SerializedName("data")
    val data: T? = null
)
