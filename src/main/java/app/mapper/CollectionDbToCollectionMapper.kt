package app.mapper

import app.data.Mapper
import com.evromex.android.myrecipes.data.models.CollectionDb
import cookbook.model.RecipeCollection

class CollectionDbToCollectionMapper(
    private val recipeDbToRecipeMapper: RecipeMapper,
) : Mapper<CollectionDb, RecipeCollection>, CollectionMapper {

    override fun map(dataModel: CollectionDb): RecipeCollection = toDomain(dataModel)

    override fun toDomain(dataModel: CollectionDb): RecipeCollection {
        // valueOf throws IllegalArgumentException unless listType is an exact CollectionType name,
        // which is the form CollectionToCollectionDbMapper writes.
        val collection = RecipeCollection(
            dataModel.id,
            RecipeCollection.CollectionType.valueOf(dataModel.listType),
            dataModel.title,
            dataModel.author,
            dataModel.imageUrl,
            dataModel.offlineAvailable,
            dataModel.created,
        )
        // A null entry in recipeList makes !! throw NullPointerException.
        val recipes = dataModel.recipeList.map { recipeDbToRecipeMapper.toDomain(it!!) }
        collection.addAll(recipes)
        return collection
    }
}
