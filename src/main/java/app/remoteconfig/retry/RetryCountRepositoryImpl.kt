package app.remoteconfig.retry

import Fg.r_2
import Ig.c_2
import app.data.config.RemoteConfigRepository
import app.retry.RetryConfig
import app.retry.RetryConfigRepository

class RetryCountRepositoryImpl(
    private val remoteConfigsWrapperRepository: RemoteConfigRepository,
) : RetryConfigRepository {
    override fun loadRetryConfig(): r_2<RetryConfig> =
        remoteConfigsWrapperRepository.observeConfig(CONFIG_API_RETRY_COUNT_400)
            .y0(
                remoteConfigsWrapperRepository.observeConfig(CONFIG_API_RETRY_COUNT_500),
                RetryCountZipper,
            )

    private object RetryCountZipper : c_2<Long, Long, RetryConfig> {
        // Maps by position, so swapping the parameters would silently swap the two counts.
        override fun a(t1: Long, t2: Long) =
            RetryConfig(
                retryCount400 = t1,
                retryCount500 = t2,
            )
    }

    companion object {
        private const val CONFIG_API_RETRY_COUNT_400 = "apiRetryCount400"
        private const val CONFIG_API_RETRY_COUNT_500 = "apiRetryCount500"
    }
}
