package app.misavan

import Fg.b_2
import Fg.w_2
import app.rating2.MisaVanRepository
import keyvalue.KeyValueRepository

class MisaVanRepositoryImpl(
    private val keyValueRepository: KeyValueRepository,
) : MisaVanRepository {

    override fun loadMisaVanCount(): w_2<Int> =
        w_2.y(keyValueRepository.getString(POSITIVE_EVENTS_COUNT_KEY, "0").toInt())

    override fun saveMisaVanCount(count: Int): b_2 =
        keyValueRepository.putString(POSITIVE_EVENTS_COUNT_KEY, count.toString())

    companion object {
        private const val POSITIVE_EVENTS_COUNT_KEY = "POSITIVE_EVENTS_COUNT_KEY"
    }

}
