/*
 * Copies the four fields of a stored PlannerRecipeDb into a new PlannedRecipe, and
 * PlannedRecipeToDbMapper does the reverse field for field.
 */
package planner.data

import app.planner.PlannedRecipe
import com.evromex.android.planner.data.datasource.PlannerRecipeDb

class PlannedRecipeFromDbMapper {

    fun toDomain(dbModel: PlannerRecipeDb): PlannedRecipe {
        return PlannedRecipe(
            id = dbModel.id,
            title = dbModel.title,
            image = dbModel.image,
            recipeSource = dbModel.recipeSource
        )
    }
}
