/*
 * Turns a planner domain model into seven PlannerDayItems, one for each consecutive day starting
 * at the model's date. Each item has a label from formatDayLabel, a two-digit day of month, and
 * the recipes planned on that day. It reuses PlannedRecipeMapper's recipe transformation and
 * overrides the relative day label.
 */
package app.planner2

import android.content.Context
import app.di.PlannedRecipeMapper
import app.di.PlannerDomainModel
import app.di.PlannerMessage
import app.home.status.RepositoryStatusReader
import app.planner.MyDay
import app.util.date.calendar
import app.util.date.isToday
import app.util.date.isSameDay
import app.util.date.toDate
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class WeekPlannerMapper(
    context: Context,
    loadLocaleUseCase: RepositoryStatusReader,
    imageSize: String
) : PlannedRecipeMapper(context, loadLocaleUseCase, imageSize) {

    fun buildWeekDays(domainModel: PlannerDomainModel): List<PlannerDayItem> {
        // Throws a NullPointerException when the domain model has no date.
        val start = calendar { time = domainModel.date!! }.toDate()
        return (0..6).map { dayOffset ->
            val date = calendar {
                time = start
                // Adding to DAY_OF_WEEK shifts the date by whole days, so offsets 0 to 6 give
                // seven consecutive dates; a Monday start yields Monday through Sunday.
                add(Calendar.DAY_OF_WEEK, dayOffset)
            }.time
            val weekDay = formatDayLabel(date)
            // Day of month padded to two digits in the default locale, so the 5th gives "05".
            val dateAsString = SimpleDateFormat("dd", Locale.getDefault()).format(date)
            val recipes = collectDayRecipes(date, domainModel.days)
            PlannerDayItem(weekDay, dateAsString, date, recipes)
        }
    }

    /**
     * Keeps the days on date and drops planned entries without a recipe.
     */
    private fun collectDayRecipes(date: Date, days: List<MyDay>): List<calendar.recipes.RecipeItem> {
        // Every MyDay entry on this date contributes its recipes. A date with no matching entry
        // gives an empty list.
        return days.filter { date.isSameDay(it.date) }
            .flatMap { myDay ->
                myDay.recipes
                    .filter { hasRecipe(it) }
                    .map { plannedRecipe ->
                        transformPlannedRecipe(plannedRecipe, myDay)
                    }
            }
    }

    /**
     * Only today gets a label. Every other date gets null.
     */
    override fun getRelativeDayLabel(date: Date): String? {
        return if (date.isToday()) getLocalizedContext().resources.getString(PlannerMessage.CURRENT_WEEK_LABEL) else null
    }

}
