/*
 * Rewrites JSON request bodies so that each provider body param becomes a top-level field of the
 * body. Any other request passes through untouched.
 */
package com.lorrizo.request.interceptor

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.lorrizo.request.NetConfig
import okhttp3.Interceptor
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okio.Buffer

/**
 * Adds the provider's body params as fields of a JSON request body.
 */
class CommonParamsBodyInterceptor(
    private val provider: NetConfig.CommonParamsProvider?
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val body = request.body
        val params = provider?.bodyParams().orEmpty()
        // Only a media subtype of exactly json qualifies: application/json; charset=utf-8 is
        // merged, but application/vnd.api+json is not.
        if (body == null || params.isEmpty() || body.contentType()?.subtype != "json") {
            return chain.proceed(request)
        }
        val buffer = Buffer().also { body.writeTo(it) }
        val gson = Gson()
        // An empty body parses to null, so the merge starts from a fresh object.
        val json = gson.fromJson(buffer.readUtf8(), JsonObject::class.java) ?: JsonObject()
        // add replaces a key that is already there, so a param lang=fr turns {"lang":"en"} into
        // {"lang":"fr"}.
        params.forEach { (name, value) -> json.add(name, gson.toJsonTree(value)) }
        val newBody = json.toString().toRequestBody(body.contentType())
        return chain.proceed(request.newBuilder().method(request.method, newBody).build())
    }
}
