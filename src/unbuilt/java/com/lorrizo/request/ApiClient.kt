/*
 * Builds a lazily created HTTP stack for one base URL and turns service interfaces into proxies
 * that run on it. okHttp() assembles the client with header injection, optional body injection and
 * optional full-body logging. buildRetrofit() normalizes the URL and combines it with that client
 * and ordered, read-only converter and call-adapter lists into a v0_2. create() rejects generic
 * interfaces, then wraps the service in a Proxy whose u0_2 handler holds that v0_2.
 */
package com.lorrizo.request

import com.google.gson.Gson
import com.lorrizo.request.interceptor.CommonParamsBodyInterceptor
import com.lorrizo.request.interceptor.HeaderInterceptor
import com.lorrizo.request.interceptor.LoggerIntercept
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit.converter.b_2
import retrofit.converter.n0_2
import retrofit.converter.u0_2
import retrofit.converter.v0_2
import r6.a_2
import java.lang.reflect.Proxy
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
    val retrofit: v0_2 by lazy { buildRetrofit(this) }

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


    private fun buildRetrofit(client: ApiClient): v0_2 {
        val apiUrlString = client.baseUrl.ensureEndsWithSlash()
        Objects.requireNonNull(apiUrlString, "baseUrl == null")
        val apiUrl = apiUrlString.toHttpUrl()
        Objects.requireNonNull(apiUrl, "baseUrl == null")

        require("" == apiUrl.pathSegments[apiUrl.pathSegments.size - 1]) { "baseUrl must end in /: $apiUrl" }
        val clientSafe = client.okHttp()
        Objects.requireNonNull(clientSafe, "client == null")


        val callFactory = clientSafe
        val baseUrlSafe = apiUrl

        val tempConverterFactories: MutableList<Any?> = ArrayList()
        val tempCallAdapterFactories: MutableList<Any?> = ArrayList()
        // The only converter added here is an a_2 built on a new Gson instance.
        tempConverterFactories.add(a_2(Gson()))

        val callbackExecutor = n0_2.a
        val builtInFactories = n0_2.c
        val adapterFactories = mutableListOf<Any?>().apply {
            addAll(tempCallAdapterFactories)
            // No custom adapters are added, so the list holds only those that n0_2.c returns for
            // the callback executor.
            addAll(builtInFactories.a(callbackExecutor))
        }
        val defaultConverterFactories = builtInFactories.c()
        val converterFactories: MutableList<Any?> =
            ArrayList(1 + tempConverterFactories.size + defaultConverterFactories.size)
        // Converter order is fixed: b_2(0) first, then the Gson-based a_2, then the defaults from
        // n0_2.c; the capacity matches exactly these entries.
        converterFactories.add(b_2(0))
        converterFactories.addAll(tempConverterFactories)
        converterFactories.addAll(defaultConverterFactories)
        val safeConverterFactories = Collections.unmodifiableList(converterFactories)
        val safeCallAdapterFactories =
            Collections.unmodifiableList(adapterFactories)
        return v0_2(
            callFactory,
            baseUrlSafe,
            safeConverterFactories,
            safeCallAdapterFactories,
            callbackExecutor
        )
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

            // The proxy implements only the service interface, and every call on it goes to the
            // u0_2 handler; the cast to T is unchecked.
            return Proxy.newProxyInstance(
                service.classLoader,
                arrayOf(service), u0_2(retrofit, service)
            ) as T
        }
    }
}

/**
 * Leaves "a/" unchanged and turns "a" into "a/".
 */
private fun String.ensureEndsWithSlash(): String = if (endsWith("/")) this else "$this/"
