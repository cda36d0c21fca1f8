package app.retry

/**
 * Takes the retry delays the remote config gives.
 */
interface CacheInterface {
    fun updateRetryConfig(config: RetryConfig)
}
