package app.usecase.engagement

import app.data.recipe.RecipeRepository
import io.reactivex.rxjava3.core.SingleSource as A_2
import io.reactivex.rxjava3.core.Single as w_2
import io.reactivex.rxjava3.functions.Function as j_2

/*
 * Loads the ids of the recipes already seen, and returns the first of the given ids not seen yet.
 * If all of them have been seen, the seen recipes are reset, and the first given id is returned.
 */
class NextRecipeUseCase(
    private val repository: RecipeRepository
) {
    fun findFirstUnseenRecipeId(recipeIds: List<String>): w_2<String> {
        val selector = UnseenRecipeSelector(recipeIds)

        return repository.getSeenRecipeIds().flatMap(selector)
    }

    private inner class UnseenRecipeSelector(
        private val recipeIds: List<String>
    ) : j_2<List<String>, A_2<String>> {
        override fun apply(seenRecipeIds: List<String>): A_2<String> {
            // The first unseen id follows the caller's order. recipeIds must not be empty, or
            // first() throws NoSuchElementException when all are seen.
            return recipeIds.firstOrNull { !seenRecipeIds.contains(it) }
                ?.let { w_2.just(it) }
                ?: repository.clearSeenRecipes().andThen(w_2.just(recipeIds.first()))
        }
    }
}
