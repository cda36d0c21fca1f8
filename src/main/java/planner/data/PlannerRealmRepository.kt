/*
 * Stores planner weeks, days and recipes in Realm and serves them back as MyDay lists. Each
 * operation first obtains a Realm from the RealmProvider as a Single and works inside that
 * callback; writes run in executeTransaction and are reduced to a Completable with ignoreElement.
 * The to-db mapper turns days into MyWeekDb records keyed by the week's start date, and the
 * from-db mapper reads them back. Every deletion goes through RealmCascadeDelete.
 */
package planner.data

import app.logging.Logger
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import app.config2.RealmCascadeDelete
import app.data.RealmProvider
import app.planner.MyDay
import app.util.date.startOfWeek
import com.evromex.android.planner.data.datasource.MyDayDb
import com.evromex.android.planner.data.datasource.MyWeekDb
import com.evromex.android.planner.data.datasource.PlannerRecipeDb
import io.realm.Realm
import java.util.Date

internal class PlannerRealmRepository(
    private val realmProvider: RealmProvider,
    private val plannerFromDbMapper: MyWeekFromDbMapper,
    private val plannerToDbMapper: MyWeekToDbMapper
) : PlannerDbDataSource {

    override fun clearAll(): Completable {
        return realmProvider.getRealm()
            .map { realm ->
                realm.executeTransaction {
                    deleteAllPlannerDb(realm)
                }
            }
            .ignoreElement()
    }

    /**
     * Replaces the whole stored planner: existing records are deleted and each week, given as its
     * start date with its days, is inserted in the same transaction, so a failure while mapping or
     * inserting also cancels the delete.
     */
    override fun updateWeeks(data: List<Pair<Date, List<MyDay>>>): Completable {
        Logger.log("updateWeeks data source")
        return realmProvider.getRealm().map { realm ->
            realm.executeTransaction {
                deleteAllPlannerDb(realm)
                data.forEach { weekData ->
                    plannerToDbMapper.toWeekDb(weekData.first, weekData.second).let { dbModel ->
                        Logger.log("updateWeeks planner db from ${dbModel.dayKey} with ${dbModel.days.size} elements")
                        realm.insertOrUpdate(dbModel)
                    }

                }
            }
        }.ignoreElement()
    }

    /**
     * Adds or replaces one day within its week. For a day whose week starts at W: if no MyWeekDb
     * has date W, a new week holding only this day is inserted; otherwise any stored day with the
     * same date is cascade-deleted and the mapped day is appended to that week.
     */
    override fun addDay(day: MyDay): Completable {
        return realmProvider.getRealm().map { realm ->
            realm.executeTransaction {
                val weekStart = day.date.startOfWeek()
                val newDayDb = plannerToDbMapper.toWeekDb(weekStart, listOf(day))
                val initialDay = realm.where(MyWeekDb::class.java)
                    .equalTo(MyWeekDb::date.name, weekStart)
                    .findFirst()
                if (initialDay == null) {
                    realm.insertOrUpdate(newDayDb)
                } else {
                    // Date equality compares exact timestamps, so a stored day at a different time
                    // on the same calendar day is not replaced.
                    val existingDay: MyDayDb? = initialDay.days.firstOrNull { it.date == day.date }
                    existingDay?.let { RealmCascadeDelete.deleteCascade(it) }
                    initialDay.days.addAll(newDayDb.days)
                }
            }
        }.ignoreElement()
    }

    override fun getPlannedRecipes(
        fromDate: Date,
        toDate: Date
    ): Single<List<MyDay>> {
        // Only the week's own date is compared with the range, so a week starting before fromDate
        // is not returned even if some of its days fall inside it.
        return realmProvider.getRealm().flatMap { realm ->
            val weekRecipes = realm.where(MyWeekDb::class.java)
                .between(MyWeekDb::date.name, fromDate, toDate).findAll()

            // An empty result is reported as an error, not as an empty list.
            if (weekRecipes.isEmpty()) Single.error(Exception("no planned recipes found"))
            else Single.just(weekRecipes.map { plannerFromDbMapper.mapWeek(it) }.flatten())
        }
    }

    /**
     * Removes the first recipe with this id from the day stored with exactly this date,
     * cascade-deleting the day if no recipes remain. With no matching day nothing changes; if the
     * day lacks the recipe, the thrown RuntimeException cancels the transaction and the
     * Completable errors.
     */
    override fun deleteRecipe(recipeId: String, date: Date): Completable {
        return realmProvider.getRealm().map { realm ->
            Logger.log("delete recipe $recipeId from $date")

            realm.executeTransaction {

                // check if existingDay
                val existingDay = realm.where(MyDayDb::class.java)
                    .equalTo(MyDayDb::date.name, date).findFirst()
                if (existingDay != null) {
                    // Check if the recipe to delete is in the existing day
                    existingDay.recipes.firstOrNull { it.id == recipeId }?.let { toDelete ->
                        RealmCascadeDelete.deleteCascade(toDelete)
                        if (existingDay.recipes.isEmpty()) {
                            // no more recipes, delete day
                            RealmCascadeDelete.deleteCascade(existingDay)
                        } else {
                            realm.insertOrUpdate(existingDay)
                        }
                    }
                        ?: throw RuntimeException("recipe $recipeId not found in ${existingDay.date} for delete")
                }
            }
        }.ignoreElement()
    }

    /**
     * Cascade-deletes all week, day and planner recipe records in turn; map serves only for its
     * side effect, and its result is dropped.
     */
    private fun deleteAllPlannerDb(realm: Realm) {
        realm.where(MyWeekDb::class.java).findAll().map { weekDb ->
            RealmCascadeDelete.deleteCascade(weekDb)
        }
        realm.where(MyDayDb::class.java).findAll().map { dayDb ->
            RealmCascadeDelete.deleteCascade(dayDb)
        }
        realm.where(PlannerRecipeDb::class.java).findAll().map { recipeDb ->
            RealmCascadeDelete.deleteCascade(recipeDb)
        }
    }

    companion object

}
