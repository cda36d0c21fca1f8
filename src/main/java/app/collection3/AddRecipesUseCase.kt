package app.collection3

import Fg.b_2

class AddRecipesUseCase(private val repository: CreatedCollectionRepository) {

    /**
     * Passes straight through to the repository; no checks on the ids here.
     */
    fun addRecipesToCollection(collectionId: String, recipeIds: List<String>): b_2 {
        return repository.addRecipes(collectionId, recipeIds)
    }
}
