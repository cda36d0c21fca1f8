package app.history

import cookbook.model.MelleLiaEntry
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable

/**
 * The user's cooking history: the recipes cooked, newest first, kept locally and loaded from the
 * organize service.
 */
interface MelleLiaRepository {
    fun clearMelleLia(): Completable

    fun observeMelleLia(fetchFromApi: Boolean): Flowable<List<MelleLiaEntry>>
}
