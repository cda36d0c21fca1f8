package app.collection3

import Fg.b_2
import app.data.bookmark.BookmarkRepository
import cookbook.model.RecipeCollection.CollectionType

class MoveRecipeUseCase(
    private val createdCollectionRepository: CreatedCollectionRepository,
    private val bookmarkRepository: BookmarkRepository
) {

    /**
     * The removal chain is built eagerly as an argument. An unsupported list type therefore throws
     * from moveRecipe itself, not through the returned b_2.
     */
    fun moveRecipe(
        fromCollectionId: String,
        fromListType: CollectionType,
        toCollectionId: String,
        recipeId: String
    ): b_2 {
        // Removes the recipe from its source list once it was added to the target collection
        return createdCollectionRepository.addRecipes(toCollectionId, listOf(recipeId))
            .g(removeRecipeFromList(fromCollectionId, fromListType, recipeId))
    }

    private fun removeRecipeFromList(
        fromCollectionId: String,
        fromListType: CollectionType,
        recipeId: String
    ): b_2 {
        return when (fromListType) {
            CollectionType.CUSTOM -> createdCollectionRepository.removeRecipe(fromCollectionId, recipeId)
            // Bookmarks are removed by recipe id alone, so fromCollectionId is ignored here.
            CollectionType.BOOKMARK -> bookmarkRepository.removeBookmark(recipeId)
            else -> throw IllegalArgumentException("move recipe not supported for list type ${fromListType.name}")
        }
    }
}
