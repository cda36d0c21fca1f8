/*
 * Declares the Rx operations on the device's stored plan: clearing it, replacing weeks, adding a
 * day, querying a date range and removing one recipe from a date.
 */
package planner.data

import app.planner.MyDay
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import java.util.Date

/** The planned weeks kept on the device. */
interface PlannerDbDataSource {
    fun clearAll(): Completable

    /**
     * Each pair holds a Date with the days stored under it.
     */
    fun updateWeeks(data: List<Pair<Date, List<MyDay>>>): Completable

    fun addDay(day: MyDay): Completable

    fun getPlannedRecipes(fromDate: Date, toDate: Date): Single<List<MyDay>>

    fun deleteRecipe(recipeId: String, date: Date): Completable
}
