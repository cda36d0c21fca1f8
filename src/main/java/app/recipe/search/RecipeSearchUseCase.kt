/*
 * Builds the list of alternative recipes for a recipe. A feature toggle chooses the source. When
 * it is on, similar-recipe recommendations come first, and the regular search is used if they come
 * back empty or fail. When it is off, only the regular search runs. Both requests ask for 12 hits.
 */
package app.recipe.search

import app.data.config.FeatureToggleRepository
import io.reactivex.rxjava3.core.Single
import search.model.AlternativeRecipesUseCase
import search.model.SearchResult as RecipeWrapper

class RecipeSearchUseCase(
    private val searchRecipeRepository: SearchRecipeRepository,
    private val featureToggleRepository: FeatureToggleRepository
) : AlternativeRecipesUseCase {

    companion object {
        private const val HITSPERPAGE = 12
    }

    override fun loadAlternativeRecipes(
        categories: String,
        language: String,
        recipeId: String,
        markets: List<String>,
        targetCountries: List<String>
    ): Single<List<RecipeWrapper>> {
        return featureToggleRepository.shouldShowRecipeDetailRecommender().flatMap {
            // Arguments map by position: categories to query, language to searchMarket, recipeId
            // to userId. One Single serves as both the direct result and the fallback.
            val result = searchRecipesInternal(categories, language, recipeId, markets, targetCountries)
            if (it) {
                recommendRecipesInternal(recipeId)
                    .flatMap(SearchResultMapper(result))
                    .onErrorResumeNext(SearchErrorFallback(result))
            } else {
                result
            }
        }
    }

    private fun searchRecipesInternal(
        query: String,
        searchMarket: String,
        userId: String,
        countryCodes: List<String>,
        product: List<String>
    ): Single<List<RecipeWrapper>> {
        // A country code is sent only when it is unambiguous: a single-entry product list wins,
        // then a single-entry countryCodes list, else null. For example, markets [DE, AT] with
        // targets [CH] gives CH.
        val countryCode =
            if (product.size == 1) product.first() else if (countryCodes.size == 1) countryCodes.first() else null
        return searchRecipeRepository.searchRecipes(
            query,
            searchMarket,
            countryCode,
            userId,
            HITSPERPAGE
        )
    }

    private fun recommendRecipesInternal(userId: String): Single<List<RecipeWrapper>> {
        return searchRecipeRepository.searchSimilarRecipes(
            userId,
            HITSPERPAGE
        )
    }
}
