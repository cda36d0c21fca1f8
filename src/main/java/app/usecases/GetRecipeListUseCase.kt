/*
 * Requests the recipe list from the repository, always asking for sorted results.
 */
package app.usecases

class GetRecipeListUseCase(private val repository: ProfileRepository2) {
    fun execute() = repository.getRecipeList(sorted = true)
}
