/*
 * Signs every outgoing request. intercept appends client, version, timestamp and nonce query
 * parameters, then collects all query parameters with non-empty values. buildSignatureBase sorts
 * these by key, adds the body for PUT and POST, appends the secret and hashes the result with
 * SHA-256. The lowercase hex digest is then added as the sign parameter, and the request with the
 * rewritten URL is sent on.
 */
package network

import app.analytics.AnalyticsTracker
import app.config2.SecretKey
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.security.SecureRandom
import java.time.Instant
import logging.Logger
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class SignatureInterceptor(private val sensorsEventTracker: AnalyticsTracker) : Interceptor {

    /**
     * Each character is drawn from the 62 letters and digits, so 16 characters give 62^16 possible
     * values.
     */
    private fun generateNonce(length: Int): String {
        val chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"

        val random = SecureRandom()

        return (1..length).map { chars[random.nextInt(chars.length)] }.joinToString("")
    }

    private fun buildSignatureBase(parameters: Map<String, String>, secret: String, request: Request): String {
        // Sorting makes the signature independent of the order in which parameters appear in the
        // URL.
        val sortedKeys = parameters.keys.sorted()

        val signData = StringBuilder()

        if (request.method == "GET") {
            // Example: a=1 and b=2 give "a=1&b=2" for GET, but "a=1&b=2&" for any other method,
            // before the body and secret are added.
            val queryString = sortedKeys.joinToString("&") { key ->
                "$key=${parameters[key]}"
            }
            signData.append(queryString)
        } else {
            for (key in sortedKeys) {
                signData.append("$key=${parameters[key]}&")
            }
        }

        // put & post append body
        if (request.method == "PUT" || request.method == "POST") {
            // A body read failure is only reported; the signature is still computed without the
            // body.
            try {
                request.body?.let { body ->
                    val buffer = okio.Buffer()
                    body.writeTo(buffer)
                    val bodyString = buffer.readUtf8()
                    signData.append(bodyString)
                }
            } catch (e: Exception) {
                sensorsEventTracker.trackScreen(
                    "EvromexPageException",
                    mapOf(
                        "exception_type" to "Exception",
                        "exception_key" to e.message,
                        "exception_message" to "body append sign data fail",
                    ),
                )
            }
        }

        // Logged before the secret is appended so it never reaches the log
        Logger.debug("lld::signData sha256 before==> $signData")

        signData.append(secret)

        return sha256Hex(signData.toString())
    }

    private fun currentTimestamp(): String {
        val now = Instant.now()

        // Instant.toString gives an ISO-8601 text in UTC.
        return now.toString()
    }

    private fun sha256Hex(input: String): String {
        try {
            val digest = MessageDigest.getInstance("SHA-256")
            val hashBytes = digest.digest(input.toByteArray(StandardCharsets.UTF_8))
            return hashBytes.joinToString("") { byte ->
                byte.toHex()
            }
        } catch (e: Exception) {
            sensorsEventTracker.trackScreen(
                "EvromexPageException",
                mapOf(
                    "exception_type" to "Exception",
                    "exception_key" to e.message,
                    "exception_message" to "SHA-256 algorithm not found",
                ),
            )
            // Rethrown after reporting, so intercept ends with this exception and nothing is sent.
            throw RuntimeException("SHA-256 algorithm not found", e)
        }
    }

    /**
     * Two lowercase hex digits per byte, so the 32-byte digest becomes 64 characters.
     */
    private fun Byte.toHex(): String = String.format("%02x", this)

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val originalHttpUrl = originalRequest.url

        val currentTimestamp = currentTimestamp()
        val nonce = generateNonce(16)

        val paramUrlBuilder = originalHttpUrl.newBuilder()
            .addQueryParameter("client", "android")
            .addQueryParameter("v", "26.4.0")
            .addQueryParameter("ts", currentTimestamp)
            .addQueryParameter("nonce", nonce)

        val params = paramUrlBuilder.build()

        val allParams = mutableMapOf<String, String>()

        for (key in params.queryParameterNames) {
            // Only the first value of a repeated key is signed, so ?a=1&a=2 signs a=1 while the
            // URL keeps both.
            val value = params.queryParameterValues(key).firstOrNull() ?: ""
            allParams[key] = value
        }

        // Parameters with empty values are left out of the signature but stay in the URL.
        val filteredParams = allParams.filter { (_, value) ->
            value.isNotEmpty()
        }

        val sign = buildSignatureBase(filteredParams, SecretKey.key, originalRequest)

        Logger.debug("lld::auth url==> ${paramUrlBuilder.build()} signature sha256 after==> $sign")

        // sign is added after hashing, so it is never part of its own input.
        paramUrlBuilder.addQueryParameter("sign", sign)

        val requestBuilder = originalRequest.newBuilder().url(paramUrlBuilder.build())

        val newRequest = requestBuilder.build()

        return chain.proceed(newRequest)
    }

    companion object
}
