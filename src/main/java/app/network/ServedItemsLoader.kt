/*
 * Fetches the served cards, looks up information for the recipes behind their RecipeCards, and
 * emits both lists in one wrapper.
 */
package app.network

import io.reactivex.rxjava3.core.Single
import app.recipe.rating.RatingAggregator
import search.model.SearchResult

class ServedItemsLoader(
        private val evromexServedRepository: RequestSource,
        private val loadRecipesInformationUseCase: RatingAggregator
) {
    fun loadServedItemsWithRecipes(): Single<EvromexServedItemsWrapper> {
        @Suppress("UNCHECKED_CAST")
        return (evromexServedRepository.request as Single<List<ServedItem>>).flatMap { servedItems ->
            val servedRecipes      = servedItems.filterIsInstance<ServedItem.RecipeCard>()
            // With no RecipeCard, the aggregator is never called and the recipe list is empty.
            if (servedRecipes.isEmpty()) {
                return@flatMap Single.just(EvromexServedItemsWrapper(servedItems, emptyList ()))
            }

            // Duplicates are dropped before lookup, so ids a, b, a become a, b.
            val servedRecipesIds = servedRecipes.map    { it.recipeId }.distinct()

            loadRecipesInformationUseCase
                    .aggregate(servedRecipesIds)
                    .onErrorReturnItem(servedRecipesIds.map { SearchResult(id = it) })
                    .map {
                EvromexServedItemsWrapper(servedItems, it)
            }
        }
    }
}
