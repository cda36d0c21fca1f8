package app.collection3

import Fg.b_2

class RemoveRecipeUseCase(private val repository: CreatedCollectionRepository) {

    /**
     * Passes straight through to the repository with both ids unchanged.
     */
    fun removeRecipe(collectionId: String, recipeId: String): b_2 {
        return repository.removeRecipe(collectionId, recipeId)
    }
}
