package app.recipe

import io.reactivex.rxjava3.core.Single

class RecipeSingleUseCase(private val repository: RecipeNotesRepository) {
    fun loadRecipeSingle(recipeId: String): Single<RecipeNote> {
        // An empty note ends the Single with an error.
        return repository.getNote(recipeId).toSingle()
    }
}
