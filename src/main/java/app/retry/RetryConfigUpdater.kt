package app.retry

import Fg.r_2

class RetryConfigUpdater(
    private val retryConfigRepository: RetryConfigRepository,
    private val updateRetryInterceptor: CacheInterface,
) {
    /**
     * The lambda hands each RetryConfig it receives to updateRetryInterceptor.update.
     */
    fun updateRetryConfig(): r_2<RetryConfig> {
        return retryConfigRepository.observeRetryConfig()
            .z { retryConfig -> updateRetryInterceptor.update(retryConfig) }
    }
}
