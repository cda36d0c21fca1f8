/*
 * Converts network RecipeDtos into Recipes, replacing each missing field with an empty string and
 * using the landscape image. toRecipeWithCreated also parses a timestamp string into the created
 * date.
 */
package app.mapper

import com.evromex.android.myrecipes.data.models.RecipeDto
import cookbook.model.Recipe
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import app.data.Mapper

class RecipeDtoToRecipeMapper : Mapper<RecipeDto, Recipe> {

    override fun map(dataModel: RecipeDto): Recipe = dataModel.toRecipe()

    private fun RecipeDto.toRecipe(): Recipe = Recipe(
        recipeId = this.id ?: "",
        title = this.title ?: "",
        imageUrl = this.assets?.images?.landscape ?: "",
        totalTime = this.totalTime ?: "",
    )

    fun toRecipeWithCreated(dataModel: RecipeDto, created: String): Recipe = Recipe(
        recipeId = dataModel.id ?: "",
        title = dataModel.title ?: "",
        imageUrl = dataModel.assets?.images?.landscape ?: "",
        totalTime = dataModel.totalTime ?: "",
        created = try {
            // The pattern requires milliseconds and an offset such as Z or +01:00; any other shape
            // throws, and the exception is caught below.
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.getDefault())
                .parse(created) ?: Date()
        } catch (e: Exception) {
            // Unparseable input yields the epoch, so such bookmarks sort last under
            // CreatedDateComparator.
            Date(0)
        },
    )
}
