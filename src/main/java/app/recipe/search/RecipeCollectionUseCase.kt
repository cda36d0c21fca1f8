/*
 * loadAll returns the result of the repository's getMarketCountry call.
 */
package app.recipe.search

class RecipeCollectionUseCase(private val repository: RecipeRepository) {
    fun loadAll() = repository.getMarketCountry()
}
