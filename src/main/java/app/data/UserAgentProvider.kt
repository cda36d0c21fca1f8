package app.data

/**
 * The user agent sent with API calls and by the web views: the platform's own agent.
 */
object UserAgentProvider {
    fun userAgent(): String = System.getProperty("http.agent").orEmpty()

    fun defaultUserAgent(): String = userAgent()

    fun webUserAgent(): String = userAgent()
}
