/*
 * Moves one recipe by first adding it to a target custom list and only then removing it from its
 * source, which is either a custom list or the bookmarks.
 */
package app.collection3

import io.reactivex.rxjava3.core.Completable
import app.data.bookmark.BookmarkRepository
import cookbook.model.RecipeCollection.CollectionType

class MoveRecipeUseCase(
    private val createdCollectionRepository: CreatedCollectionRepository,
    private val bookmarkRepository: BookmarkRepository
) {

    fun moveRecipe(
        fromCollectionId: String,
        fromListType: CollectionType,
        toCollectionId: String,
        recipeId: String
    ): Completable {
        // Removes the recipe from its source list once it was added to the target collection
        return createdCollectionRepository.addRecipesToCustomList(toCollectionId, listOf(recipeId))
            .andThen(removeRecipeFromList(fromCollectionId, fromListType, recipeId))
    }

    /**
     * Picks how to remove the recipe from the source type: a custom list needs both the collection
     * and recipe ids, while bookmarks need only the recipe id.
     */
    private fun removeRecipeFromList(
        fromCollectionId: String,
        fromListType: CollectionType,
        recipeId: String
    ): Completable {
        // Any other type throws inside moveRecipe while the chain is built, before the add is
        // subscribed, so nothing is added.
        return when (fromListType) {
            CollectionType.CUSTOM -> createdCollectionRepository.removeRecipeFromCollection(fromCollectionId, recipeId)
            CollectionType.BOOKMARK -> bookmarkRepository.removeBookmark(recipeId)
            else -> throw IllegalArgumentException("move recipe not supported for list type ${fromListType.name}")
        }
    }
}
