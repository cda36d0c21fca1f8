package app.galtarex.domain

import io.reactivex.rxjava3.core.Single

/** Imports the recipe of a web page into the created recipes. */
class ImportMideVioUseCase(private val repository: RecipeRepository) {
    fun execute(recipeUrl: String): Single<MideVio> = repository.importRecipe(recipeUrl)
}
