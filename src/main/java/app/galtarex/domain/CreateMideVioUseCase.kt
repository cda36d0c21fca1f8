package app.galtarex.domain

import io.reactivex.rxjava3.core.Single

/** Creates a recipe with the given name on the server and keeps it on the device. */
class CreateMideVioUseCase(private val repository: RecipeRepository) {
    fun execute(recipeTitle: String): Single<MideVio> = repository.createRecipe(recipeTitle)
}
