/*
 * Times each call and reports it to the analytics tracker, then re-sends the same request on some
 * error codes. Only the first response is reported; retried responses are not. The retry limit
 * comes from retryConfig, which stays zero until updateRetryConfig supplies one, so by default
 * nothing is re-sent.
 */
package network

import app.analytics.AnalyticsTracker
import app.retry.CacheInterface
import app.retry.RetryConfig
import okhttp3.Interceptor
import okhttp3.MultipartBody
import okhttp3.Response

class NetworkMonitorInterceptor(private val sensorsEventTracker: AnalyticsTracker) :
    Interceptor,
    CacheInterface {

    private var retryConfig: RetryConfig = RetryConfig(0L, 0L)

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var response: Response = chain.proceed(request)

        // Both timestamps come from the response, giving milliseconds from send to received
        // headers.
        val duration = response.receivedResponseAtMillis - response.sentRequestAtMillis

        // GET carries its data in the URL, so the query string is logged; it is null when the URL
        // has none.
        val requestBody: String? = if (request.method == "GET") {
            request.url.query
        } else {
            var result: String? = null

            try {
                request.body?.let { body ->
                    result = if (body is MultipartBody) {
                        // A part counts as a file when its type is exactly one of the two strings
                        // or it exceeds 512000 bytes; an unknown length is -1 and does not count.
                        val hasFileUpload = body.parts.any { part ->
                            part.body.contentType()?.toString() == "multipart/form-data" ||
                                part.body.contentType()?.toString() == "image/*" ||
                                part.body.contentLength() > 500 * 1024
                        }

                        if (hasFileUpload) {
                            "[FILE_UPLOAD]"
                        } else {
                            val buffer = okio.Buffer()
                            body.writeTo(buffer)
                            buffer.readUtf8()
                        }
                    } else {
                        val buffer = okio.Buffer()
                        body.writeTo(buffer)
                        buffer.readUtf8()
                    }
                }
            } catch (_: Exception) {
                // Any failure while copying the body is logged as this marker rather than breaking
                // the request.
                result = "[BODY_READ_ERROR]"
            }

            result ?: ""
        }

        // Only status 200 counts as success, so a 204 is reported with is_success false and its
        // message.
        sensorsEventTracker.trackScreen(
            "NetworkRequestMonitor",
            mapOf(
                "request_url" to request.url.toString(),
                "request_type" to "Native网络请求监控",
                "request_method" to request.method,
                "request_code" to response.code.toString(),
                "is_success" to (response.code == 200),
                "request_duration" to duration,
                "requestInfo" to requestBody,
                "error_message" to (if (response.code != 200) response.message else ""),
            ),
        )

        // The retry count is re-evaluated against every new response
        var attempt = 0
        // Example: with serverErrorDelay 2 and repeated 503s, the request is sent two more times;
        // a 200 on a retry yields 0 and ends the loop.
        while (attempt < computeRetryDelay(response)) {
            attempt++
            response.close()
            response = chain.proceed(request)
        }

        return response
    }

    private fun computeRetryDelay(response: Response): Long {
        // networkResponse is null for a response served only from cache, giving 0 and no retry.
        val statusCode = response.networkResponse?.code

        return when (statusCode) {
            // Checked before the 4xx range, so a 401 is never re-sent.
            401 -> 0L

            in 400..499 -> retryConfig.clientErrorDelay
            in 500..599 -> retryConfig.serverErrorDelay

            else -> 0L
        }
    }

    override fun updateRetryConfig(config: RetryConfig) {
        this.retryConfig = config
    }

    companion object
}
