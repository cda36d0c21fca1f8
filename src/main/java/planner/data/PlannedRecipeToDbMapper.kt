/*
 * Copies id, title, image and recipeSource from a PlannedRecipe into a new PlannerRecipeDb,
 * mirroring PlannedRecipeFromDbMapper so a round trip keeps all four.
 */
package planner.data

import app.planner.PlannedRecipe
import com.evromex.android.planner.data.datasource.PlannerRecipeDb

class PlannedRecipeToDbMapper {

    fun toDb(plannedRecipe: PlannedRecipe): PlannerRecipeDb {
        return PlannerRecipeDb(
            id = plannedRecipe.id,
            title = plannedRecipe.title,
            image = plannedRecipe.image,
            recipeSource =  plannedRecipe.recipeSource
        )
    }
}
