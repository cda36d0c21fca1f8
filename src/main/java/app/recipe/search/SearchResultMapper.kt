/*
 * Passes a non-empty result list through unchanged and replaces an empty one with the fallback
 * Single, so empty recommendations fall back to the regular search.
 */
package app.recipe.search

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import search.model.SearchResult as RecipeWrapper

class SearchResultMapper(
    private val fallback: Single<List<RecipeWrapper>>
) : Function<List<RecipeWrapper>, SingleSource<List<RecipeWrapper>>> {

    override fun apply(searchResult: List<RecipeWrapper>) =
        if (searchResult.isEmpty()) {
            fallback
        } else {
            Single.just(searchResult)
        }
}
