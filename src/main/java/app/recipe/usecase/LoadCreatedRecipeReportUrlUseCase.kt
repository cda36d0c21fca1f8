package app.recipe.usecase

import app.galtarex.domain.RecipeRepository
import io.reactivex.rxjava3.core.Single

/** The address of the page where a created recipe is reported. */
class LoadCreatedRecipeReportUrlUseCase(private val repository: RecipeRepository) {
    fun execute(recipeId: String): Single<String> = repository.getReportRecipeUrl(recipeId)
}
