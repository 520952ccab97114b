/*
 * Copies each provider header param onto the outgoing request as a string. With no provider, the
 * request proceeds with its headers unchanged.
 */
package com.lorrizo.request.interceptor

import com.lorrizo.request.NetConfig
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Puts the provider's header params on every request.
 */
class HeaderInterceptor(
    private val provider: NetConfig.CommonParamsProvider?
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        // header() replaces any header of the same name that is already present.
        provider?.headerParams()?.forEach { (name, value) -> builder.header(name, value.toString()) }
        return chain.proceed(builder.build())
    }
}
