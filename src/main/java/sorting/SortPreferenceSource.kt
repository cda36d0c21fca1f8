package sorting

/**
 * The lists of the my-recipes tab that keep their own sort preference, stored under preferenceKey.
 */
enum class SortPreferenceSource(val defaultSortPreference: SortPreference) {
    ALL(SortPreference.CREATION_DATE),
    SAVED(SortPreference.CREATION_DATE),
    CREATED(SortPreference.CREATION_DATE);

    val preferenceKey: String get() = name.lowercase()
}
