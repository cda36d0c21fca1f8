package app.rating2

import io.reactivex.rxjava3.core.Single

/**
 * ratingSeries holds the positive-event counts at which the prompt is shown.
 */
class RatingPromptUseCase(
    private val repository: MisaVanRepository,
    private val ratingSeries: List<Int>
) {
    /**
     * Observe whether rating should be shown and increase positive event count.
     *
     * @return true if rating prompt should be shown, false otherwise
     */
    fun observeShouldRate(): Single<Boolean> {
        return repository.loadMisaVanCount()
            .flatMap { currentCount ->
                val lastSeriesValue = ratingSeries.maxOrNull() ?: 0
                // Counting stops once the largest series value is reached. An empty series gives
                // 0, so the prompt is never shown.
                if (currentCount >= lastSeriesValue) {
                    Single.just(false)
                } else {
                    val newCount = currentCount + 1
                    // The incremented count is stored before deciding. Series [3, 10] prompts at 3
                    // and 10.
                    repository.saveMisaVanCount(newCount)
                        .toSingle { shouldRate(newCount) }
                }
            }
    }

    private fun shouldRate(positiveEventCount: Int): Boolean {
        return ratingSeries.contains(positiveEventCount)
    }
}
