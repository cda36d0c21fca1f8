/*
 * Builds a stream of RetryConfig from two remote config values. The Long under apiRetryCount400
 * becomes clientErrorDelay, and the Long under apiRetryCount500 becomes serverErrorDelay.
 */
package app.remoteconfig.retry

import io.reactivex.rxjava3.core.Observable as r_2
import io.reactivex.rxjava3.functions.BiFunction as c_2
import app.data.config.RemoteConfigRepository
import app.retry.RetryConfig
import app.retry.RetryConfigRepository

class RetryCountRepositoryImpl(
    private val remoteConfigsWrapperRepository: RemoteConfigRepository,
) : RetryConfigRepository {
    /**
     * zipWith pairs the two streams by position. The nth RetryConfig appears only after both
     * streams have emitted their nth value, and an extra value from one stream waits for the
     * other.
     */
    override fun loadRetryConfig(): r_2<RetryConfig> =
        remoteConfigsWrapperRepository.observeConfig(CONFIG_API_RETRY_COUNT_400)
            .zipWith(
                remoteConfigsWrapperRepository.observeConfig(CONFIG_API_RETRY_COUNT_500),
                RetryCountZipper,
            )

    /**
     * t1 comes from the 400 stream, the receiver of zipWith, and t2 comes from the 500 stream.
     */
    private object RetryCountZipper : c_2<Long, Long, RetryConfig> {
        override fun apply(t1: Long, t2: Long) =
            RetryConfig(
                clientErrorDelay = t1,
                serverErrorDelay = t2,
            )
    }

    companion object {
        private const val CONFIG_API_RETRY_COUNT_400 = "apiRetryCount400"
        private const val CONFIG_API_RETRY_COUNT_500 = "apiRetryCount500"
    }
}
