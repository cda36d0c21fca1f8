/*
 * Converts a network CollectionDto into a RecipeCollection, replacing missing text fields with
 * empty strings and a missing created date with the current time. Recipes are flattened in order
 * from each valid chapter, keeping only valid recipes, and each is mapped by
 * RecipeDtoToRecipeMapper without a created date.
 */
package app.mapper

import com.evromex.android.myrecipes.data.models.CollectionDto
import cookbook.model.RecipeCollection
import dto.validation.isValidChapter
import dto.validation.isValidRecipe
import java.util.Date
import app.data.Mapper

class CollectionDtoToCollectionMapper(
    private val recipeMapper: RecipeDtoToRecipeMapper,
) : Mapper<CollectionDto, RecipeCollection> {

    override fun map(dataModel: CollectionDto): RecipeCollection = dataModel.toCollection()

    private fun CollectionDto.toCollection(): RecipeCollection {
        // offlineAvailable starts false for every collection built from the network.
        val collection = RecipeCollection(
            this.id ?: "",
            parseListType(this.listType ?: ""),
            this.title ?: "",
            this.author ?: "",
            this.assets?.images?.square ?: "",
            false,
            this.created ?: Date(),
        )

        this.chapters?.filter { isValidChapter(it) }?.forEach { chapter ->
            chapter.recipes?.filter { isValidRecipe(it) }?.forEach { recipeDto ->
                collection.add(recipeMapper.map(recipeDto))
            }
        }

        return collection
    }

    /**
     * The match is exact and case-sensitive, so an empty, unknown or differently cased value maps
     * to UNKNOWN; for example "managedlist" gives UNKNOWN.
     */
    private fun parseListType(listType: String): RecipeCollection.CollectionType = when (listType) {
        "MANAGEDLIST" -> RecipeCollection.CollectionType.MANAGED
        "MYTIMELINE" -> RecipeCollection.CollectionType.MY_TIMELINE
        "CUSTOMLIST" -> RecipeCollection.CollectionType.CUSTOM
        "BOOKMARKLIST" -> RecipeCollection.CollectionType.BOOKMARK
        else -> RecipeCollection.CollectionType.UNKNOWN
    }
}
