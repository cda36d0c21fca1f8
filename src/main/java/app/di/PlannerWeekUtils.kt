/*
 * Reports whether any recipe on any day has a recipe source, and returns false when there are no
 * days.
 */
package app.di

import app.planner.hasRecipeSource

object PlannerWeekUtils {
    fun PlannerDomainModel.hasAnyRecipe(): Boolean {
        return days.any {
            it.recipes.any { recipe ->
                recipe.hasRecipeSource()
            }
        }
    }
}
