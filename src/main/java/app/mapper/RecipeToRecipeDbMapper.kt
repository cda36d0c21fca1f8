/*
 * Copies a Recipe's id, title, image URL and total time into a RecipeDb; the created date is not
 * stored.
 */
package app.mapper

import com.evromex.android.myrecipes.data.models.RecipeDb
import cookbook.model.Recipe

class RecipeToRecipeDbMapper : RecipeEntityMapper {

    override fun toDb(recipe: Recipe): RecipeDb = RecipeDb(
        id = recipe.recipeId,
        title = recipe.title,
        image = recipe.imageUrl,
        totalTime = recipe.totalTime,
    )
}
