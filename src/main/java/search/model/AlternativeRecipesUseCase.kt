package search.model

import io.reactivex.rxjava3.core.Single

/**
 * Recipes like a given one, for the "you may also like" list of the detail screen.
 */
interface AlternativeRecipesUseCase {
    fun loadAlternativeRecipes(
        categoryIds: String,
        locale: String,
        recipeId: String,
        markets: List<String>,
        targetCountries: List<String>,
    ): Single<List<SearchResult>>
}
