/*
 * Reads the days-to-next-push value from remote config as a Double and emits it in a Single, using
 * 7.0 when the value is not positive or when loading fails.
 */
package app.usecase.engagement

import app.data.config.RemoteConfigRepository
import io.reactivex.rxjava3.core.Single as w_2
import io.reactivex.rxjava3.functions.Function as j_2

class DaysToNextPushUseCase(
    private val remoteConfigsWrapperRepository: RemoteConfigRepository
) {
    companion object {
        private const val REMOTE_CONFIG_KEY = "daysToNextPushRecommendation"
        private const val FALLBACK_DAYS_TO_NEXT_PUSH = 7.0
    }

    fun getDaysToNextPush(): w_2<Double> =
        remoteConfigsWrapperRepository
            .getDouble(REMOTE_CONFIG_KEY)
            .toSingle()
            .map(DaysToNextPushMapper)
            .onErrorReturn { fallbackDaysToNextPush(it) }

    /**
     * The error is not inspected, so every failure gives the same fixed value.
     */
    private fun fallbackDaysToNextPush(error: Throwable) = FALLBACK_DAYS_TO_NEXT_PUSH

    private object DaysToNextPushMapper : j_2<Double, Double> {
        override fun apply(daysToNextPushRecommendation: Double): Double {
            // Positive values pass through, so 3.5 stays 3.5, while 0.0, -2.0 and NaN, which fails
            // the comparison, all become 7.0.
            return if (daysToNextPushRecommendation > 0.0) {
                daysToNextPushRecommendation
            } else {
                7.0
            }
        }
    }
}
