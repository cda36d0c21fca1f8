package app.rating2

import io.reactivex.rxjava3.core.Completable

class RatingCountUseCase(
    private val repository: MisaVanRepository
) {
    /**
     * Sets the positive event count to Int.MAX_VALUE.
     */
    fun observeRatingCount(): Completable {
        // Int.MAX_VALUE exceeds any series maximum, so prompting stops permanently.
        return repository.saveMisaVanCount(Int.MAX_VALUE)
    }
}
