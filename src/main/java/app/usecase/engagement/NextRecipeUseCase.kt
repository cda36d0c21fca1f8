package app.usecase.engagement

import app.data.recipe.RecipeRepository
import Fg.A_2
import Fg.w_2
import Ig.j_2

/*
 * Loads the ids of the recipes already seen, and returns the first of the given ids not seen yet.
 * If all of them have been seen, the seen recipes are reset, and the first given id is returned.
 */
class NextRecipeUseCase(
    private val repository: RecipeRepository
) {
    fun findFirstUnseenRecipeId(recipeIds: List<String>): w_2<String> {
        val selector = UnseenRecipeSelector(recipeIds)

        return repository.getSeenRecipeIds().r(selector)
    }

    private inner class UnseenRecipeSelector(
        private val recipeIds: List<String>
    ) : j_2<List<String>, A_2<String>> {
        override fun apply(seenRecipeIds: List<String>): A_2<String> {
            // The first unseen id follows the caller's order. recipeIds must not be empty, or
            // first() throws NoSuchElementException when all are seen.
            return recipeIds.firstOrNull { !seenRecipeIds.contains(it) }
                ?.let { w_2.y(it) }
                ?: repository.resetSeenRecipeIds().k(w_2.y(recipeIds.first()))
        }
    }
}
