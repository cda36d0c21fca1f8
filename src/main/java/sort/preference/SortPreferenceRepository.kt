package sort.preference

import Fg.b_2
import Fg.w_2
import keyvalue.KeyValueRepository
import sorting.SortPreferenceStore

class SortPreferenceRepository(private val keyValueRepository: KeyValueRepository) :
    SortPreferenceStore {

    private fun sortPreferenceKey(sortPreferenceTarget: String): String {
        // Each target gets its own key; e.g. target "recipes" becomes "sort preference recipes".
        return "sort preference $sortPreferenceTarget"
    }

    private fun readSortPreference(sortPreferenceTarget: String): String {
        // A target with nothing saved reads as an empty string, not an error.
        return keyValueRepository.getString(sortPreferenceKey(sortPreferenceTarget), "")
    }

    override fun saveSortPreference(sortPreferenceTarget: String, sortPreference: String): b_2 {
        return keyValueRepository.insert(sortPreferenceKey(sortPreferenceTarget), sortPreference)
    }

    override fun loadSortPreference(sortPreferenceTarget: String): w_2<String> {
        return w_2.w {
            readSortPreference(sortPreferenceTarget)
        }
    }

    companion object
}
