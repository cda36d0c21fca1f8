package app.retry

/**
 * How long to wait, in milliseconds, before a request is retried after a client or a server
 * error.
 */
data class RetryConfig(
    val clientErrorDelay: Long,
    val serverErrorDelay: Long
)
