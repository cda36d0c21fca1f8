package app.recipe.search

import io.reactivex.rxjava3.core.Single
import search.model.SearchResult

/**
 * The recipe search service: recipes by category, by id, like a given recipe and the newest ones.
 */
interface SearchRecipeRepository {
    fun searchRecipes(categories: String, language: String, countries: String?, recipeId: String, limit: Int): Single<List<SearchResult>>

    fun searchByIds(recipeIds: List<String>): Single<List<SearchResult>>

    fun searchSimilarRecipes(recipeId: String, limit: Int): Single<List<SearchResult>>

    fun searchNewestRecipes(limit: Int): Single<List<SearchResult>>
}
