/*
 * Removes a recipe from a date by passing the id, date and optional source to the repository.
 */
package app.planner

import io.reactivex.rxjava3.core.Completable
import java.util.Date

class RemoveRecipeUseCase(
    private val repository: PlannerRepositoryContract
) {

    fun removeRecipe(recipeId: String, date: Date, recipeSource: String?): Completable =
        repository.removeRecipeFromDay(recipeId, date, recipeSource)
}
