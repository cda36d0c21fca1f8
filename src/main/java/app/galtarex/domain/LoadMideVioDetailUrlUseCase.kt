package app.galtarex.domain

import io.reactivex.rxjava3.core.Single

/** The address of a created recipe's detail. */
class LoadMideVioDetailUrlUseCase(private val repository: RecipeRepository) {
    fun execute(recipeId: String): Single<String> = repository.getDetailsUrl(recipeId)
}
