/*
 * Turns planned recipes into calendar RecipeItems and formats day labels, reading every string
 * through the locale-aware context from getLocalizedContext. Each format call builds a fresh
 * SimpleDateFormat, so no formatter instance is shared. Subclasses supply relative labels through
 * getRelativeDayLabel, and formatDayLabel falls back to an abbreviated day format whenever that
 * returns null.
 */
package app.di

import android.content.Context
import android.text.format.DateFormat
import androidx.core.content.ContextCompat
import app.extensions.withLocale
import app.home.status.RepositoryStatusReader
import app.planner.MyDay
import app.planner.PlannedRecipe
import app.planner.hasRecipeSource
import app.presentation.base.Mapper
import app.ui.extensions.isTabletLayout
import app.ui.extensions.replaceTransformation
import app.util.date.isToday
import app.util.date.isTomorrow
import com.garrorio.evromex.R
import calendar.recipes.RecipeItem
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

abstract class PlannedRecipeMapper(
    private val context: Context,
    private val loadLocaleUseCase: RepositoryStatusReader,
    private val imageSize: String,
) : Mapper<PlannerDomainModel, Any> {

    /**
     * The resource supplies a skeleton that getBestDateTimePattern reorders for the default
     * locale; the pattern and formatter use Locale.getDefault, not the locale behind the localized
     * context.
     */
    private fun createDateFormat(): SimpleDateFormat {
        val patternDate = DateFormat.getBestDateTimePattern(
            Locale.getDefault(),
            getLocalizedContext().resources.getString(
                R.string.my_week_day_name_date_format
            )
        )
        return SimpleDateFormat(patternDate, Locale.getDefault())
    }

    /**
     * Unlike createDateFormat, the resource string is used directly as the pattern, with no
     * best-pattern step.
     */
    private fun createTimeFormat(): SimpleDateFormat {
        return SimpleDateFormat(
            getLocalizedContext().resources.getString(R.string.my_week_day_name_initial_format),
            Locale.getDefault()
        )
    }

    fun formatDate(date: Date): String {
        // Tomorrow and today get their day names; other dates are formatted.
        return when {
            date.isTomorrow() -> getLocalizedContext().resources.getString(R.string.my_week_day_name_yesterday)
            date.isToday() -> getLocalizedContext().resources.getString(R.string.my_week_day_name_today)
            else -> createDateFormat().format(date).replace(".", "")
        }
    }

    fun formatDayLabel(date: Date): String {
        // Periods are stripped before truncating, so a formatted "Tue." would become "Tue" and
        // then "Tu".
        return getRelativeDayLabel(date) ?: createTimeFormat().format(date).replace(".", "").take(2)
    }

    abstract fun getRelativeDayLabel(date: Date): String?

    fun hasRecipe(plannedRecipe: PlannedRecipe): Boolean {
        // Only the title is checked, so an empty title means no recipe even when other fields are
        // set.
        return plannedRecipe.title.isNotEmpty()
    }

    fun getLocalizedContext(): Context = context.withLocale(loadLocaleUseCase)

    /**
     * Both image URLs come from the same source image, with its size token swapped for imageSize.
     * The background color and the tablet avatar label are set only for recipes with a source, and
     * the avatar also needs a tablet layout.
     */
    fun transformPlannedRecipe(
        plannedRecipe: PlannedRecipe,
        day: MyDay,
        tabletLabel: String? = null
    ): RecipeItem {
        return RecipeItem(
            id = plannedRecipe.id,
            title = plannedRecipe.title,
            bigImage = plannedRecipe.image.replaceTransformation("200x166",imageSize),
            smallImage = plannedRecipe.image.replaceTransformation("80x80",imageSize),
            date = day.date,
            recipeSource = plannedRecipe.recipeSource,
            cardImage = null,
            backgroundColor = if (plannedRecipe.hasRecipeSource()) ContextCompat.getColor(
                context,
                R.color.t6radius_xxxLmBackground
            ) else null,
            avatarImage = if (plannedRecipe.hasRecipeSource() && context.isTabletLayout()) tabletLabel else null
        )
    }
}
