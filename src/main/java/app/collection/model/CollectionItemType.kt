package app.collection.model

import app.evromex.collection.LayoutIds

/**
 * The row kinds of a collection's recipe list; each row's view type is the layout it shows.
 */
enum class CollectionItemType(val viewType: Int) {
    RECIPE(LayoutIds.constraintLayout),
    RECIPE_COUNT_AND_DOWNLOAD(LayoutIds.recipesHeader),
    RECENTLY_VIEWED_HEADER(LayoutIds.emptyRecipes),
    CUSTOMER_RECIPES_ERROR_BANNER(LayoutIds.galtaRexErrorBanner)
}
