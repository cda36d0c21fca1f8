package app.recipe

import Fg.w_2

class RecipeSingleUseCase(private val repository: RecipeNotesRepository) {
    fun loadRecipeSingle(recipeId: String): w_2<RecipeResponse> {
        // The findRecipe result goes through B() to give the w_2 return type.
        return repository.findRecipe(recipeId).B()
    }
}
