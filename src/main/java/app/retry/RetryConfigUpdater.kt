/*
 * Passes each loaded retry configuration to the interceptor's updateRetryConfig as a side effect,
 * then re-emits it to subscribers unchanged.
 */
package app.retry

import io.reactivex.rxjava3.core.Observable as r_2

class RetryConfigUpdater(
    private val retryConfigRepository: RetryConfigRepository,
    private val updateRetryInterceptor: CacheInterface,
) {
    fun updateRetryConfig(): r_2<RetryConfig> {
        return retryConfigRepository.loadRetryConfig()
            .doOnNext { retryConfig -> updateRetryInterceptor.updateRetryConfig(retryConfig) }
    }
}
