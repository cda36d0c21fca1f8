package app.mapper

import com.evromex.android.myrecipes.data.models.RecipeDb
import cookbook.model.Recipe
import app.data.Mapper

class RecipeDbToRecipeMapper : Mapper<RecipeDb, Recipe>, RecipeMapper {

    override fun map(dataModel: RecipeDb): Recipe = toDomain(dataModel)

    /**
     * Arguments are positional, so their order must match Recipe's constructor.
     */
    override fun toDomain(dataModel: RecipeDb): Recipe = Recipe(
        dataModel.id,
        dataModel.title,
        dataModel.image,
        dataModel.totalTime,
    )
}
