package app.galtarex.domain

import io.reactivex.rxjava3.core.Single

/** Copies an official or shared recipe, by its address and partner, into the created recipes. */
class AddMideVioToEvromexUseCase(private val repository: RecipeRepository) {
    fun execute(url: String, partnerId: String): Single<MideVio> = repository.addToEvromex(url, partnerId)
}
