/*
 * Builds a lazily created HTTP stack for one base URL and turns service interfaces into proxies
 * that run on it. okHttp() assembles the client with header injection, optional body injection and
 * optional full-body logging. buildRetrofit() normalizes the URL and combines it with that client
 * and a Gson converter into a Retrofit. create() rejects generic interfaces, then lets that
 * Retrofit build the service proxy.
 */
package com.lorrizo.request

import com.google.gson.Gson
import com.lorrizo.request.interceptor.CommonParamsBodyInterceptor
import com.lorrizo.request.interceptor.HeaderInterceptor
import com.lorrizo.request.interceptor.LoggerIntercept
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.ArrayDeque
import java.util.Collections
import java.util.Objects
import java.util.concurrent.TimeUnit

class ApiClient(
    private val baseUrl: String,
    private val commonParamsProvider: NetConfig.CommonParamsProvider?,
    private val enableLog: Boolean = true,
    private val enableBodyInject: Boolean = false
) {
    /**
     * Built on first access, then shared by every proxy that create() returns, so all of them use
     * one OkHttpClient.
     */
    val retrofit: Retrofit by lazy { buildRetrofit(this) }

    private fun okHttp(): OkHttpClient {
        return OkHttpClient.Builder()
            .connectTimeout(60L, TimeUnit.SECONDS)
            .readTimeout(60L, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .apply {
                // Application interceptors run in the order they are added, so headers go on
                // before any body injection.
                addInterceptor(
                    HeaderInterceptor(
                        commonParamsProvider
                    )
                )
                if (enableBodyInject) {
                    addInterceptor(CommonParamsBodyInterceptor(commonParamsProvider))
                }

                if (enableLog) {
                    val logging = HttpLoggingInterceptor(LoggerIntercept()).also {
                        it.level = HttpLoggingInterceptor.Level.BODY
                    }

                    // As a network interceptor it logs each request as it is sent, including the
                    // injected headers, and the BODY level prints full request and response
                    // bodies.
                    addNetworkInterceptor(logging)
                }
            }
            .build()
    }


    private fun buildRetrofit(client: ApiClient): Retrofit {
        val apiUrlString = client.baseUrl.ensureEndsWithSlash()
        Objects.requireNonNull(apiUrlString, "baseUrl == null")
        val apiUrl = apiUrlString.toHttpUrl()
        Objects.requireNonNull(apiUrl, "baseUrl == null")

        require("" == apiUrl.pathSegments[apiUrl.pathSegments.size - 1]) { "baseUrl must end in /: $apiUrl" }
        val okHttpClient = client.okHttp()
        Objects.requireNonNull(okHttpClient, "client == null")


        // The only converter added here is a GsonConverterFactory built on a new Gson instance;
        // Retrofit puts its built-in converters before it and the platform defaults after it.
        return Retrofit.Builder()
            .baseUrl(apiUrl)
            .callFactory(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .build()
    }

    fun <T> create(service: Class<T>): T{
        val retrofit = retrofit
        if (!service.isInterface) {
            throw IllegalArgumentException("API declarations must be interfaces.")
        } else {
            // Walks the service and every interface it extends, breadth first. For example, an
            // ApiService extending a generic Foo<T> fails with "...Foo which is an interface of
            // ...ApiService".
            val queue = ArrayDeque<Class<*>>(1)
            queue.add(service)

            while(!queue.isEmpty()) {
                val candidate = queue.removeFirst()
                if (candidate.typeParameters.isNotEmpty()) {
                    val message = StringBuilder("Type parameters are unsupported on ").append(candidate.name)
                    if (candidate != service) {
                        message.append(" which is an interface of ").append(service.name)
                    }

                    throw IllegalArgumentException(message.toString())
                }

                Collections.addAll(queue, *candidate.interfaces)
            }

            // The proxy implements only the service interface, and every call on it goes to
            // Retrofit's handler.
            return retrofit.create(service)
        }
    }
}

/**
 * Leaves "a/" unchanged and turns "a" into "a/".
 */
private fun String.ensureEndsWithSlash(): String = if (endsWith("/")) this else "$this/"
