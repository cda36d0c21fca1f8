package app.planner

import io.reactivex.Completable
import java.util.Date

class AddRecipeUseCase(
    private val repository: PlannerRepository
) {

    /**
     * Forwards straight to the repository; recipeSource may be null.
     */
    fun addRecipe(recipeId: String, date: Date, recipeSource: String?): Completable =
        repository.addRecipe(recipeId, date, recipeSource)
}
