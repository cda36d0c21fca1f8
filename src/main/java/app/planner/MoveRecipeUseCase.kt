package app.planner

import app.util.date.isSameDay
import io.reactivex.rxjava3.core.Completable
import java.util.Date

class MoveRecipeUseCase(
    private val repository: PlannerRepositoryContract
) {

    fun moveRecipe(recipeId: String, oldDate: Date, newDate: Date, recipeSource: String?): Completable {
        // A move to the same day fails with RecipeNotMovableException and never reaches the
        // repository.
        if (oldDate.isSameDay(newDate)) {
            return Completable.error { RecipeNotMovableException() }
        }
        return repository.moveRecipe(recipeId, oldDate, newDate, recipeSource)
    }
}
