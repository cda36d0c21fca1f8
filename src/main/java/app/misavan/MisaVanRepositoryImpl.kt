package app.misavan

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import app.rating2.MisaVanRepository
import app.repository.KeyValueRepository

class MisaVanRepositoryImpl(
    private val keyValueRepository: KeyValueRepository,
) : MisaVanRepository {

    override fun loadMisaVanCount(): Single<Int> =
        Single.just(keyValueRepository.getString(POSITIVE_EVENTS_COUNT_KEY, "0").toInt())

    override fun saveMisaVanCount(count: Int): Completable =
        keyValueRepository.putString(POSITIVE_EVENTS_COUNT_KEY, count.toString())

    companion object {
        private const val POSITIVE_EVENTS_COUNT_KEY = "POSITIVE_EVENTS_COUNT_KEY"
    }

}
