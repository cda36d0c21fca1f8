package app.collection.model

/**
 * The row kinds of a collection's recipe list.
 */
enum class CollectionItemType {
    RECIPE,
    RECIPE_COUNT_AND_DOWNLOAD,
    RECENTLY_VIEWED_HEADER,
    CUSTOMER_RECIPES_ERROR_BANNER
}
