/*
 * Keeps an Int count as decimal text under one fixed key in KeyValueRepository. Loading parses the
 * text back, passing "0" as getString's default, and saving writes count.toString().
 */
package app.misavan

import io.reactivex.rxjava3.core.Completable as b_2
import io.reactivex.rxjava3.core.Single as w_2
import app.rating2.MisaVanRepository
import app.repository.KeyValueRepository

class MisaVanRepositoryImpl(
    private val keyValueRepository: KeyValueRepository,
) : MisaVanRepository {

    /**
     * Single.just takes a value already computed, so the read and parse run when this method is
     * called, not on subscribe. Stored text that isn't an integer makes toInt throw right here.
     */
    override fun loadMisaVanCount(): w_2<Int> =
        w_2.just(keyValueRepository.getString(POSITIVE_EVENTS_COUNT_KEY, "0").toInt())

    override fun saveMisaVanCount(count: Int): b_2 =
        keyValueRepository.putString(POSITIVE_EVENTS_COUNT_KEY, count.toString())

    companion object {
        private const val POSITIVE_EVENTS_COUNT_KEY = "POSITIVE_EVENTS_COUNT_KEY"
    }

}
