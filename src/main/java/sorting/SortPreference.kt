package sorting

/**
 * How a list of collections is ordered. value is what the sort preference store keeps.
 */
enum class SortPreference {
    A_Z,
    CREATION_DATE;

    val value: String get() = name.lowercase()
}
