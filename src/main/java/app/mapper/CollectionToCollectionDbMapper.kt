/*
 * Turns a RecipeCollection into a CollectionDb for storage. The list type is written as its enum
 * name, and each contained recipe is converted in iteration order through the injected
 * RecipeEntityMapper into a realm list.
 */
package app.mapper

import com.evromex.android.myrecipes.data.models.CollectionDb
import cookbook.model.RecipeCollection
import app.extensions.toRealmList

class CollectionToCollectionDbMapper(
    private val recipeToRecipeDbMapper: RecipeEntityMapper,
) : CollectionEntityMapper {

    override fun toDb(collection: RecipeCollection): CollectionDb =
        collection.toCollectionDb()

    private fun RecipeCollection.toCollectionDb(): CollectionDb = CollectionDb(
        id = this.collectionId,
        listType = listType.name,
        title = this.title,
        author = this.author,
        imageUrl = this.imageUrl,
        recipeList = this.map { recipeToRecipeDbMapper.toDb(it) }.toRealmList(),
        offlineAvailable = this.offlineAvailable,
        created = this.created,
    )
}
