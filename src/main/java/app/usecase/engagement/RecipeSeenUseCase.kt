package app.usecase.engagement

import app.data.recipe.RecipeRepository
import io.reactivex.rxjava3.core.Completable as b_2

/**
 * Marks a recipe as seen, for later filtering of already seen recipes.
 */
class RecipeSeenUseCase(
    private val repository: RecipeRepository
) {
    /**
     * The id is passed as given; duplicates or empty ids are not checked here.
     */
    fun markRecipeSeen(recipeId: String): b_2 = repository.addSeenRecipe(recipeId)
}
