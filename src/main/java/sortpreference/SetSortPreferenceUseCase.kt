package sortpreference

import Fg.b_2

class SetSortPreferenceUseCase(private val sortPreferenceRepository: SortPreferenceRepository) {

    /**
     * Stores the sort order for one target through the repository.
     */
    fun setSortPreference(sortPreferenceTarget: String, sortPreference: String): b_2 {
        return sortPreferenceRepository.setSortPreference(sortPreferenceTarget, sortPreference)
    }
}
