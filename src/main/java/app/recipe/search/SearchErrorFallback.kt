/*
 * Error handler for onErrorResumeNext that discards the error and switches to the given fallback
 * Single, such as the regular recipe search.
 */
package app.recipe.search

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import search.model.SearchResult as RecipeWrapper

class SearchErrorFallback(
    private val fallback: Single<List<RecipeWrapper>>
) : Function<Throwable, SingleSource<out List<RecipeWrapper>>> {
    override fun apply(it: Throwable) = fallback
}
