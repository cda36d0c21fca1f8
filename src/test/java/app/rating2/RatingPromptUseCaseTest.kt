/*
 * Checks the rating-prompt rule against an in-memory count that RatingPromptUseCase and
 * RatingCountUseCase share, so each call reads the count the previous call saved.
 */
package app.rating2

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import org.junit.Assert.assertEquals
import org.junit.Test

class RatingPromptUseCaseTest {

    private class CountStore(var count: Int = 0) : MisaVanRepository {
        override fun loadMisaVanCount(): Single<Int> = Single.fromCallable { count }
        override fun saveMisaVanCount(count: Int): Completable = Completable.fromAction { this.count = count }
    }

    @Test
    fun promptsAtEachSeriesValueAndStopsCountingAtTheLast() {
        val store = CountStore()
        val useCase = RatingPromptUseCase(store, listOf(3, 10))

        val prompts = (1..12).map { useCase.observeShouldRate().blockingGet() }

        // Call numbers are 1-based: of twelve calls with the series 3 and 10, only the 3rd and
        // 10th prompt, and calls 11 and 12 leave the count at 10.
        assertEquals(listOf(3, 10), prompts.withIndex().filter { it.value }.map { it.index + 1 })
        assertEquals(10, store.count)
    }

    @Test
    fun ratedOrDismissedPromptNeverShowsAgain() {
        val store = CountStore(count = 2)
        RatingCountUseCase(store).observeRatingCount().blockingAwait()

        assertEquals(false, RatingPromptUseCase(store, listOf(3, 10)).observeShouldRate().blockingGet())
        // After RatingCountUseCase the count is Int.MAX_VALUE, above every series value, so no
        // later call prompts.
        assertEquals(Int.MAX_VALUE, store.count)
    }
}
