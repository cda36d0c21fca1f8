/*
 * Maps the outcome of an OkHttp call onto a React Native promise. A network error, a non-2xx
 * status, a missing body or a read error each rejects it with its own code, and a readable body
 * resolves it as a string. Read errors are also reported as an analytics event carrying the
 * request URL.
 */
package com.evromex.android.foundation.presentation.reactnative.module

import com.facebook.react.bridge.Promise
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import java.io.IOException
import org.json.JSONObject
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class FetchCallback internal constructor(private val promise: Promise, private val url: String) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        promise.reject("network_error", e.message ?: "Unknown error")
    }
    override fun onResponse(call: Call, response: Response) {
        if (!response.isSuccessful) {
            promise.reject("http_error", "Unexpected code ${response.code}")
            // Closed here because the body is never read on this path; for example, a 404 rejects
            // with "Unexpected code 404".
            response.close()
            return
        }
        try {
            // string() reads the whole body into memory and closes it, so a failure mid-read lands
            // in the catch below.
            val body = response.body?.string()
            if (body != null) {
                promise.resolve(body)
            } else {
                promise.reject("response_error", "Response body is null")
            }
        } catch (e: Exception) {
            promise.reject("parse_error", e.message ?: "Unknown error")
            SensorsDataAPI.sharedInstance().track(
                "EvromexPageException",
                JSONObject().apply {
                    put("exception_type", "Exception")
                    put("exception_key", e.message)
                    put("exception_message", "fetch failed url $url")
                    put("page_name", "RN模块")
                }
            )
        }
    }
}
