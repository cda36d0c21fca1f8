package app.rating2

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * The count of positive events behind the app-rating prompt (MisaVanRepositoryImpl keeps it).
 */
interface MisaVanRepository {
    fun loadMisaVanCount(): Single<Int>

    fun saveMisaVanCount(count: Int): Completable
}
