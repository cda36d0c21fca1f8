/*
 * Exposes fetch to JavaScript under the name "NetworkModule". It builds an OkHttp request from a
 * URL plus optional method, body and headers, and sends it asynchronously on an injected client.
 * FetchCallback then settles the promise, while an invalid method and body pair rejects it before
 * anything is sent.
 */
package com.evromex.android.foundation.presentation.reactnative.module

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import app.extensions.fillLanguageTag
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named

class NetworkModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext),
    KoinComponent {
    override fun getName(): String {
        return "NetworkModule"
    }
    /**
     * The lazy delegate resolves the client once, so every fetch through this module reuses it.
     */
    private val client: OkHttpClient by inject(named("api auth client"))
    private fun getRequestBody(options: ReadableMap): RequestBody? {
        // A "body" key holding null still yields an empty JSON-typed body.
        return if (options.hasKey("body")) {
            options.getString("body").orEmpty().toRequestBody(
                "application/json; charset=utf-8".toMediaTypeOrNull()
            )
        } else {
            null  // 如果没有 body，返回 null
        }
    }
    @ReactMethod
    fun fetch(url: String, options: ReadableMap, promise: Promise) {
        val requestBuilder = Request.Builder().url(url.fillLanguageTag())
        // 如果有 method，设置该方法
        if (options.hasKey("method")) {
            val method = options.getString("method") ?: "GET"  // 默认为 GET
            val requestBody = getRequestBody(options)
            // 设置 method，并附加上 body
            try {
                // OkHttp throws for pairs such as POST with no body, so {method: "POST"} alone is
                // rejected here.
                requestBuilder.method(method, requestBody)
            } catch (e: IllegalArgumentException) {
                promise.reject(e)
                return
            }
        }
        if (options.hasKey("headers")) {
            options.getMap("headers")?.let { headers ->
                headers.keySetIterator().also { iterator ->
                    while (iterator.hasNextKey()) {
                        val key = iterator.nextKey()
                        // addHeader keeps repeated keys, and a null value is sent as an empty
                        // string.
                        val value = headers.getString(key).orEmpty()
                        requestBuilder.addHeader(key, value)
                    }
                }
            }
        }
        // 构建请求
        val request = requestBuilder.build()
        // 使用传入的 request 进行异步请求
        client.newCall(request).enqueue(FetchCallback(promise, url))
    }
}
