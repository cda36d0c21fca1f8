/*
 * Builds one bookmark RecipeCollection from a list of bookmark DTOs. Invalid bookmarks are
 * dropped, each remaining one becomes a Recipe that carries its parsed creation time, and the
 * recipes are added newest first.
 */
package app.mapper

import app.data.Mapper
import com.evromex.android.myrecipes.data.models.BookmarkDto
import cookbook.model.RecipeCollection
import dto.validation.isValidBookmark
import java.util.Date

class BookmarkCollectionMapper(
    private val recipeMapper: RecipeDtoToRecipeMapper,
) : Mapper<List<BookmarkDto>, RecipeCollection> {

    override fun map(dataModel: List<BookmarkDto>): RecipeCollection = dataModel.toCollection()

    private fun List<BookmarkDto>.toCollection(): RecipeCollection {
        val collection = RecipeCollection(
            "bookmarks",
            RecipeCollection.CollectionType.BOOKMARK,
            "",
            "",
            "",
            false,
            Date(0),
        )
        // The !! on recipe and created throw NullPointerException if a bookmark that passes
        // isValidBookmark still lacks either value.
        val recipes = this.filter { isValidBookmark(it) }
            .map { recipeMapper.toRecipeWithCreated(it.recipe!!, it.created!!) }
            .sortedWith(CreatedDateComparator())
        recipes.forEach { collection.add(it) }
        return collection
    }
}
