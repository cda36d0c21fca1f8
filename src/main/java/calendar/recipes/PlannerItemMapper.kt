/*
 * Turns a planner domain model into one flat list of items for display. mapItems first keeps the
 * days that pass the model's DaysFilter (matchesFilter) and have at least one titled recipe
 * (hasRecipes). For each kept day it then adds a day header, unless the filter is TODAY, followed
 * by that day's recipes mapped by transformPlannedRecipe. map hands the whole job to mapItems.
 */
package calendar.recipes

import android.content.Context
import app.di.DaysFilter
import app.di.PlannedRecipeMapper
import app.di.PlannerDomainModel
import app.home.status.RepositoryStatusReader
import app.planner.MyDay
import app.planner.PlannedRecipe
import app.util.date.isToday
import app.util.date.isTomorrow
import java.util.Date

class PlannerItemMapper(
    context: Context,
    loadLocaleUseCase: RepositoryStatusReader,
    imageSize: String
) : PlannedRecipeMapper(context, loadLocaleUseCase, imageSize) {

    private fun createPlannerItem(title: String, description: String, date: Date): DayHeaderItem =
        DayHeaderItem(title, description, date)

    override fun map(domainModel: PlannerDomainModel): List<ListItem> = mapItems(domainModel)

    /**
     * Today and tomorrow get an empty label. Any other date gets null.
     */
    override fun getRelativeDayLabel(date: Date): String? =
        if (date.isTomorrow() || date.isToday()) {
            ""
        } else {
            null
        }

    /**
     * True only if at least one recipe has a non-empty title, so an empty list or a list of
     * untitled recipes gives false.
     */
    private fun hasRecipes(list: List<PlannedRecipe>): Boolean {
        if (list.isEmpty()) {
            return false
        }

        for (plannedRecipe in list) {
            if (plannedRecipe.title.isNotEmpty()) return true
        }

        return false
    }

    fun mapItems(domainModel: PlannerDomainModel): List<ListItem> {
        val listItems = ArrayList<ListItem>()

        val daysFilter = domainModel.daysFilter

        // Two passes run in order: first the filter decides which dates stay, then days without a
        // titled recipe are dropped.
        val filteredDays = domainModel.days
            .filter { matchesFilter(daysFilter, it) }
            .filter { it.recipes.isNotEmpty() && hasRecipes(it.recipes) }

        for (myDay in filteredDays) {
            val calendar = myDay.date

            // With TODAY no headers are added, so the result holds only recipe items, while NONE
            // and NOT_TODAY put one header before each kept day's recipes.
            if (daysFilter != DaysFilter.TODAY) {
                listItems.add(
                    createPlannerItem(
                        formatDayLabel(calendar),
                        formatDate(calendar),
                        calendar
                    )
                )
            }

            for (plannedRecipe in myDay.recipes) {
                // A day can pass hasRecipes yet still lose single recipes here, since each recipe
                // is added only if hasRecipe accepts it.
                if (hasRecipe(plannedRecipe)) listItems.add(
                    transformPlannedRecipe(
                        plannedRecipe,
                        myDay,
                        domainModel.profileImage
                    )
                )
            }
        }

        return listItems
    }

    /**
     * For example, NONE keeps every day, TODAY keeps only a day dated today, and NOT_TODAY keeps
     * every other day; any other filter value falls to else and drops them all.
     */
    private fun matchesFilter(daysFilter: DaysFilter, myDay: MyDay) =
        when {
            daysFilter == DaysFilter.NONE -> true
            daysFilter == DaysFilter.TODAY && myDay.date.isToday() -> true
            daysFilter == DaysFilter.NOT_TODAY && !myDay.date.isToday() -> true
            else -> false

        }
}
