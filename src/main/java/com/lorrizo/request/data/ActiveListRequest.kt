package com.lorrizo.request.data

/**
 * 请求参数
 */
data class ActiveListRequest(
    val cookie: String = ""
)
