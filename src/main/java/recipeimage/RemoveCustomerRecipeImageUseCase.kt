package recipeimage

import app.galtarex.domain.RecipeRepository
import io.reactivex.rxjava3.core.Completable

/**
 * Removes a created recipe's image (registers an empty one on the recipe).
 */
class RemoveCustomerRecipeImageUseCase(private val repository: RecipeRepository) {
    operator fun invoke(recipeId: String): Completable = repository.uploadImage(recipeId)
}
