package app.rating2

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * The count of positive events that decides when the app-rating prompt shows.
 */
interface MisaVanRepository {
    fun loadMisaVanCount(): Single<Int>
    fun saveMisaVanCount(count: Int): Completable
}
