/*
 * Reads the repeat-push count from remote config as a Long and emits it as an Int in a Single,
 * using 1 when the value is not positive or any load error occurs.
 */
package app.usecase.engagement

import app.data.config.RemoteConfigRepository
import io.reactivex.rxjava3.core.Single as w_2
import io.reactivex.rxjava3.functions.Function as j_2

class RepeatPushUseCase(
    private val remoteConfigRepository: RemoteConfigRepository
) {
    companion object {
        private const val REMOTE_CONFIG_KEY = "repeatPushRecommendation"
        private const val FALLBACK_REPEAT_COUNT = 1
    }

    fun getRepeatPushCount(): w_2<Int> =
        remoteConfigRepository
            .getLong(REMOTE_CONFIG_KEY)
            .toSingle()
            .map(RepeatPushMapper)
            .onErrorReturn { fallbackRepeatCount(it) }

    private fun fallbackRepeatCount(error: Throwable) = FALLBACK_REPEAT_COUNT

    private object RepeatPushMapper : j_2<Long, Int> {
        override fun apply(repeatPushRecommendation: Long): Int {
            // toInt keeps only the low 32 bits, so 3 stays 3, but 2147483648 turns negative and
            // then falls back to 1.
            val repeatCount = repeatPushRecommendation.toInt()
            return if (repeatCount > 0) repeatCount else FALLBACK_REPEAT_COUNT
        }
    }
}
