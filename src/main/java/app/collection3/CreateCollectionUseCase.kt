package app.collection3

import Fg.b_2

class CreateCollectionUseCase(private val repository: CreatedCollectionRepository) {

    fun createCollection(collectionTitle: String, recipeIds: List<String>?): b_2 {
        // Adds the given recipes, if any, to the newly created collection
        return repository.createCollection(collectionTitle).s { collectionId ->
            if (recipeIds != null) {
                repository.addRecipes(collectionId, recipeIds)
            } else {
                // Only null skips adding; an empty list still reaches addRecipes.
                b_2.m()
            }
        }
    }
}
