/*
 * Returns the search home URL from the repository as a Single.
 */
package app.recipe.search

import io.reactivex.rxjava3.core.Single

class RecipeSuggestionsUseCase(private val repository: RecipeRepository) {

    fun loadSuggestions(): Single<String> = repository.getSearchHomeUrl()
}
