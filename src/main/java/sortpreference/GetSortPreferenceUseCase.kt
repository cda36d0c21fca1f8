/*
 * Reads the saved sort preference for a target key by delegating straight to the repository,
 * returning it as a Single.
 */
package sortpreference

import io.reactivex.rxjava3.core.Single
import sort.preference.SortPreferenceRepository

class GetSortPreferenceUseCase(private val sortPreferenceRepository: SortPreferenceRepository) {

    fun getSortPreference(sortPreferenceTarget: String): Single<String> {
        return sortPreferenceRepository.loadSortPreference(sortPreferenceTarget)
    }
}
