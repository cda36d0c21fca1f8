package sortpreference

import Fg.w_2

class GetSortPreferenceUseCase(private val sortPreferenceRepository: SortPreferenceRepository) {

    /**
     * Reads the stored sort order for one target from the repository.
     */
    fun getSortPreference(sortPreferenceTarget: String): w_2<String> {
        return sortPreferenceRepository.getSortPreference(sortPreferenceTarget)
    }
}
