/*
 * Keeps one sort preference per target in a key-value repository, under the key built by
 * sortPreferenceKey. Saving returns the repository's Completable, and loading reads the entry
 * lazily inside a Single.
 */
package sort.preference

import app.repository.KeyValueRepository
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import sorting.SortPreferenceStore

class SortPreferenceRepository(private val keyValueRepository: KeyValueRepository) :
    SortPreferenceStore {

    private fun sortPreferenceKey(sortPreferenceTarget: String): String {
        return "sort preference $sortPreferenceTarget"
    }

    private fun readSortPreference(sortPreferenceTarget: String): String {
        // A target with nothing saved loads as an empty string.
        return keyValueRepository.getString(sortPreferenceKey(sortPreferenceTarget), "")
    }

    override fun saveSortPreference(sortPreferenceTarget: String, sortPreference: String): Completable {
        return keyValueRepository.insert(sortPreferenceKey(sortPreferenceTarget), sortPreference)
    }

    override fun loadSortPreference(sortPreferenceTarget: String): Single<String> {
        return Single.fromCallable {
            readSortPreference(sortPreferenceTarget)
        }
    }

    companion object
}
