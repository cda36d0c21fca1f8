/*
 * Loads, syncs and edits a user's planned recipes per day, combining a remote planner API with a
 * local database. Reads go through the database week by week and fall back to the API when a week
 * cannot be read. Forced refreshes and syncs fetch whole weeks from the API and write them back as
 * groups. Every API path first obtains the home links from homeRepository to build its URLs.
 * Recipes loaded from the API are re-enriched through the recipe loader before they are stored or
 * returned.
 */
package planner

import app.extensions.withQueryParams
import app.planner.MyDay
import app.planner.PlannerRepositoryContract
import app.planner.hasRecipeSource
import app.util.date.endOfWeek
import app.util.date.getWeeksInRange
import app.util.date.isAfterOrEqual
import app.util.date.isBeforeOrEqual
import app.util.date.startOfWeek
import com.evromex.android.foundation.data.home.planning.GarlaNiaLinksDto
import com.evromex.android.planner.data.AddRecipeRequestDto
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import com.garrorio.datacomponents.android.network.home.buildUrl
import logging.Logger
import network.home.ScsHomeSource
import planner.data.PlannerDbDataSource
import java.util.Date

class PlannerRepository(
    private val api: MyDayApi,
    private val mapper: MyDaysMapper,
    private val dateKeyMapper: IsoDateFormatter,
    private val homeRepository: ScsHomeSource,
    private val loadGaltaRexAsPlannedRecipesWrapper: RecipeLoader,
    private val dbDataSource: PlannerDbDataSource,
) : PlannerRepositoryContract {

    /**
     * Widens the range to whole weeks, from the start of fromDate's week to the end of toDate's
     * week. A forced refresh fetches those weeks from the API and stores them grouped by the
     * original range. It then calls itself with forceRefresh false, so the result is always read
     * back from the database and trimmed to fromDate..toDate.
     */
    override fun getPlannedRecipes(forceRefresh: Boolean, fromDate: Date, toDate: Date): Single<List<MyDay>> {
        val adjFrom = fromDate.startOfWeek()
        val adjTo = toDate.endOfWeek()

        return if (forceRefresh) {
            loadWeeksFromApi(adjFrom, adjTo)
                .flatMapCompletable { dbDataSource.updateWeeks(it.groupByDateRange(fromDate, toDate)) }
                .andThen(getPlannedRecipes(false, fromDate, toDate))
        } else {
            loadWeeksInRange(adjFrom, adjTo).filterByDateRange(fromDate, toDate)
        }
    }

    /**
     * Unlike getPlannedRecipes, the range is not widened to whole weeks. The API result is
     * returned as fetched, but only after the database update completes.
     */
    override fun syncWeek(fromDate: Date, toDate: Date): Single<List<MyDay>> {
        Logger.info("sync my week from ${dateKeyMapper.formatDate(fromDate)} to ${dateKeyMapper.formatDate(toDate)}")
        return loadWeeksFromApi(fromDate, toDate)
            .flatMap { all ->
                dbDataSource.updateWeeks(all.groupByDateRange(fromDate, toDate))
                    .toSingle { all }
            }
    }

    override fun addRecipeToDay(recipeId: String, date: Date, recipeSource: String?): Completable {
        return homeRepository.reloadOnError().flatMapCompletable { home ->
            var validateList: List<String> = ArrayList()
            // A comma-separated id adds several recipes at once, so "a,b" is sent as ["a", "b"].
            validateList = if (recipeId.contains(",")) {
                recipeId.split(",")
            } else {
                listOf(recipeId)
            }

            // This cast throws if the home links are not GarlaNiaLinksDto.
            val url = (home.links as GarlaNiaLinksDto).planningMyDay.buildUrl()
            // An invalid response ends the filter empty, so the call completes without writing to
            // the database. A valid day has its recipes refreshed before it is saved.
            api.addRecipe(url, AddRecipeRequestDto(dateKeyMapper.formatDate(date), validateList, recipeSource))
                .filter { it.isValid() }
                .map { mapper.toMyDay(it.content!!) }
                .flatMapSingle { day -> updatePlannedRecipes(listOf(day)).map { it.first() } }
                .flatMapCompletable { dbDataSource.addDay(it) }
        }
    }

    override fun moveRecipe(
        recipeId: String,
        oldDate: Date,
        newDate: Date,
        recipeSource: String?
    ): Completable {
        // Runs in order, so the recipe is removed from oldDate only after it was added to newDate.
        // If the add fails, the old entry stays.
        return Completable.concatArray(
            addRecipeToDay(recipeId, newDate, recipeSource),
            removeRecipeFromDay(recipeId, oldDate, recipeSource)
        )
    }

    override fun clearDatabase() = dbDataSource.clearAll()

    /**
     * Each week in the range is loaded separately. A week that fails even after the API fallback
     * adds no days instead of failing the whole result. flatMap merges the weeks, so their days
     * can arrive in any order.
     */
    private fun loadWeeksInRange(from: Date, to: Date): Single<List<MyDay>> {
        return Observable.fromArray(Pair(from, to).getWeeksInRange())
            .flatMapIterable { it }
            .flatMap { loadWeeksFromDb(it, it.endOfWeek()).toObservable().onErrorReturn { emptyList() } }
            .collect(
                { ArrayList<MyDay>() },
                { initial, next -> initial.addAll(next)}
            )
            .map { it }
    }

    // Keeps only the days between from and to (both inclusive).
    private fun Single<List<MyDay>>.filterByDateRange(from: Date, to: Date): Single<List<MyDay>> =
        compose { upstream ->
            upstream.map { days ->
                days.filter { it.date.isAfterOrEqual(from) && it.date.isBeforeOrEqual(to) }
            }
        }

    /**
     * Sends one request per week, keyed by that week's formatted date. The mapped days are
     * collected in completion order, and then all their recipes are refreshed together.
     */
    private fun loadWeeksFromApi(from: Date, to: Date): Single<List<MyDay>> {
        return homeRepository.reloadOnError().flatMap { home ->
            val dates = Pair(from, to).getWeeksInRange()
            Single.merge(
                dates.map { dateKeyMapper.formatDate(it) }
                    .map { dateKey ->
                        api.getMyDays("${(home.links as GarlaNiaLinksDto).planningApiMyWeek.buildUrl()}/$dateKey")
                    }
            )
                .collect(
                    { ArrayList<MyDay>() },
                    { list, nextList ->
                        list.addAll(mapper.map(nextList))
                    }
                )

        }

            .flatMap { updatePlannedRecipes(it) }
    }

    private fun loadWeeksFromDb(from: Date, to: Date): Single<List<MyDay>> {
        // If the database read fails, the same range is fetched from the API instead.
        return dbDataSource.getPlannedRecipes(from, to)
            .onErrorResumeNext { loadWeeksFromApi(from, to) }
    }

    // Replaces the planned recipes of each day with their reloaded versions, matched by id.
    private fun updatePlannedRecipes(days: List<MyDay>): Single<List<MyDay>> {
        return loadGaltaRexAsPlannedRecipesWrapper.loadRecipes(days.getRecipeIds())
            .map { updatedRecipes ->
                if (updatedRecipes.isEmpty()) return@map days
                // For example, a day with recipes 1 and 2, loaded with only recipe 2, keeps 1 as
                // is and gets the loaded 2. An empty load leaves all days unchanged.
                days.map { day ->
                    val updatedRecipesInDay = day.recipes.map { recipe ->
                        updatedRecipes.find { it.id == recipe.id } ?: recipe
                    }
                    day.copy(recipes = updatedRecipesInDay)
                }
            }
    }

    private fun List<MyDay>.getRecipeIds(): List<String> {
        // Only recipes with a recipe source are reloaded, and an id planned on several days is
        // requested once.
        return this.map { it.recipes.filter { recipe -> recipe.hasRecipeSource() }.map { recipe -> recipe.id } }
            .flatten().distinct()
    }

    override fun removeRecipeFromDay(
        recipeId: String,
        date: Date,
        recipeSource: String?,
    ): Completable {
        return homeRepository.reloadOnError().flatMapCompletable { home ->
            var url = (home.links as GarlaNiaLinksDto)
                .planningMyDay
                .buildUrl()
                .plus("/${dateKeyMapper.formatDate(date)}")
                .plus("/recipes/$recipeId")

            // When recipeSource is present, it is sent as the recipeSource query parameter.
            recipeSource?.let { url = url.withQueryParams("recipeSource=%s".format(it)) }

            // The local delete runs only after the API delete completes.
            api.deleteMyDay(url)
                .andThen(dbDataSource.deleteRecipe(recipeId, date))
        }
    }
}
