/*
 * Adds a recipe to a date by handing the id, date and optional source straight to the repository.
 */
package app.planner

import io.reactivex.rxjava3.core.Completable
import java.util.Date

class AddRecipeUseCase(
    private val repository: PlannerRepositoryContract
) {

    fun addRecipe(recipeId: String, date: Date, recipeSource: String?): Completable =
        repository.addRecipeToDay(recipeId, date, recipeSource)
}
