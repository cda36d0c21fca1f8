package app.retry

/**
 * How many times a request is retried after a client (4xx) or a server (5xx) error: the remote
 * config's apiRetryCount400 and apiRetryCount500.
 */
data class RetryConfig(
    val clientErrorDelay: Long,
    val serverErrorDelay: Long
)
