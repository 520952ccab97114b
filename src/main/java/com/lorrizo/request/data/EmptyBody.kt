package com.lorrizo.request.data

/**
 * 请求体为空的情况
 */
class EmptyBody
