/*
 * Stores a sort preference string under a target key by delegating to the repository; success or
 * failure arrives through the returned Completable.
 */
package sortpreference

import io.reactivex.rxjava3.core.Completable
import sort.preference.SortPreferenceRepository

class SetSortPreferenceUseCase(private val sortPreferenceRepository: SortPreferenceRepository) {

    fun setSortPreference(sortPreferenceTarget: String, sortPreference: String): Completable {
        return sortPreferenceRepository.saveSortPreference(sortPreferenceTarget, sortPreference)
    }
}
