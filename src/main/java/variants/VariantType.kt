package variants

/**
 * The kinds of variant cluster a recipe can belong to, by the clusterType the API gives.
 */
enum class VariantType(val key: String) {
    PORTION("portion"),
}
