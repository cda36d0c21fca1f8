package sorting

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * Keeps one sort preference per list (target).
 */
interface SortPreferenceStore {
    fun saveSortPreference(sortPreferenceTarget: String, sortPreference: String): Completable

    fun loadSortPreference(sortPreferenceTarget: String): Single<String>
}
