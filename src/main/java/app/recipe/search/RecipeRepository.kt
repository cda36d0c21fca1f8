package app.recipe.search

import io.reactivex.rxjava3.core.Single

/**
 * Where the search page lives and the market country it is filtered by.
 */
interface RecipeRepository {
    fun getSearchHomeUrl(): Single<String>
    fun getMarketCountry(): Single<String>
}
