package app.planner

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import java.util.Date

/**
 * The user's week plan: planned days loaded from the planning service and kept locally, and the
 * recipes added to, moved between and removed from its days.
 */
interface PlannerRepositoryContract {
    fun getPlannedRecipes(forceRefresh: Boolean, fromDate: Date, toDate: Date): Single<List<MyDay>>

    fun syncWeek(fromDate: Date, toDate: Date): Single<List<MyDay>>

    fun addRecipeToDay(recipeId: String, date: Date, recipeSource: String?): Completable

    fun moveRecipe(recipeId: String, oldDate: Date, newDate: Date, recipeSource: String?): Completable

    fun clearDatabase(): Completable

    fun removeRecipeFromDay(recipeId: String, date: Date, recipeSource: String?): Completable
}
