package app.planner

import app.util.date.isSameWeek
import io.reactivex.Completable
import java.util.Date

class MoveRecipeUseCase(
    private val repository: PlannerRepository
) {

    fun moveRecipe(recipeId: String, oldDate: Date, newDate: Date, recipeSource: String?): Completable {
        // A move within the same week fails with RecipeNotMovableException and never reaches the
        // repository.
        if (oldDate.isSameWeek(newDate)) {
            return Completable.error { RecipeNotMovableException() }
        }
        return repository.moveRecipe(recipeId, oldDate, newDate, recipeSource)
    }
}
