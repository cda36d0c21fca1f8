package app.collection.model

/**
 * Where a collection shown on the my-recipes screens comes from.
 */
enum class CollectionSource {
    CUSTOM,
    MANAGED,
    BOOKMARK,
    RECENTLY_VIEWED,
    COOKING_HISTORY,
    MY_TIMELINE,
    COLLECTION_LIST,
    CUSTOMER_RECIPES,
    SEARCH,
    UNKNOWN
}
