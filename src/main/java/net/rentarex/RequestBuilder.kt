/*
 * Holds request settings that can be layered. Each getter returns this builder's own value, else
 * asks the parent set by setParent. For method, scheme and timeout it finally falls back to
 * RequestDefaults. The secondary constructor turns an endpoint string into a URL and scheme and
 * sets the method, which is POST unless given.
 */
package net.rentarex

import android.net.Uri
import defaults.RequestDefaults
import http.HttpMethod
import http.ResponseSpec
import http.Scheme
import rh.A_2
import rh.n_2

class RequestBuilder() : RequestSpec {
    private var scheme: Scheme? = null
    private var defaultMethodBuilder: n_2? = null
    private var timeoutBuilder: ResponseSpec? = null
    private var reset: Map<*, *>? = null
    private var parent: RequestBuilder? = null
    private var urlBuilder: String? = null
    private var query: String? = null
    private var httpClient: A_2? = null
    private var method: HttpMethod? = null
    private var defaultTimeoutBuilder: Int? = null

    constructor(
        endpoint: String,
        method: HttpMethod = HttpMethod.POST
    ) : this() {
        setMethod(method)

        val scheme = Uri.parse(endpoint).scheme
        when {
            scheme == null -> {
                setScheme(Scheme.HTTPS)
                setUrl("https://$endpoint")
            }
            scheme == "https" -> {
                setScheme(Scheme.HTTPS)
                setUrl(endpoint)
            }
            scheme == "http" -> {
                setScheme(Scheme.HTTP)
                setUrl(endpoint)
            }
            else -> {
                setScheme(Scheme.HTTPS)
                setUrl("https://$endpoint")
            }
        }
    }

    /**
     * Nullable getters like this one yield null only when no builder in the parent chain holds the
     * value.
     */
    fun getBody(): String? = query ?: parent?.getBody()

    fun getUrl(): String? = urlBuilder ?: parent?.getUrl()

    fun getMethod(): HttpMethod {
        return method
            ?: parent?.getMethod()
            ?: RequestDefaults.defaultMethod()
    }

    fun getResponseSpec(): ResponseSpec? = timeoutBuilder ?: parent?.getResponseSpec()

    fun getHttpClient(): A_2? = httpClient ?: parent?.getHttpClient()

    fun getEventListener(): n_2? = defaultMethodBuilder ?: parent?.getEventListener()

    fun getScheme2(): Scheme {
        return scheme
            ?: parent?.getScheme2()
            ?: RequestDefaults.defaultScheme()
    }

    fun getHeaders(): Map<*, *>? = reset ?: parent?.getHeaders()

    fun getTimeout(): Int? {
        return defaultTimeoutBuilder
            ?: parent?.getTimeout()
            ?: RequestDefaults.defaultTimeout()
    }

    /**
     * Passing null ends the chain, so unset values come from RequestDefaults or stay null.
     */
    fun setParent(requestBuilder: RequestBuilder?) {
        this.parent = requestBuilder
    }

    fun setUrl(plainTextSpecBuilder: String?) {
        this.urlBuilder = plainTextSpecBuilder
    }

    fun setMethod(method: HttpMethod) {
        this.method = method
    }

    fun setScheme(responseSpecBuilder: Scheme?) {
        this.scheme = responseSpecBuilder
    }

    companion object {
        private val TAG = RequestBuilder::class.java.simpleName
    }
}
