package app.planner

import io.reactivex.Completable
import java.util.Date

class RemoveRecipeUseCase(
    private val repository: PlannerRepository
) {

    /**
     * Forwards straight to the repository; recipeSource is passed on even when null.
     */
    fun removeRecipe(recipeId: String, date: Date, recipeSource: String?): Completable =
        repository.removeRecipe(recipeId, date, recipeSource)
}
