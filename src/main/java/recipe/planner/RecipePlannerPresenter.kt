/*
 * Checks a date picked for a recipe, then either adds the recipe to the weekly plan or moves it
 * from one day to another. onStart fixes the allowed date range and pushes it to the view.
 * onRecipeDateChanged may log an analytics event, rejects dates outside the range, and then runs
 * one of two RxJava chains depending on the action. Both chains are held in disposables, show
 * loading on the view while they run, and end by finishing the view with a result or by showing an
 * error.
 */
package recipe.planner

import android.icu.util.Calendar
import app.di.PlannerMessage
import app.planner.AddRecipeUseCase
import app.planner.MoveRecipeUseCase
import app.planner.RecipeNotMovableException
import app.presentation.base.BasePresenter
import app.presentation.base.MvpPresenterParams
import app.rating2.RatingPromptUseCase
import app.ui.extensions.completableIoToMain
import app.ui.extensions.showLoadingWhileCompletable
import app.ui.extensions.showLoadingWhileSingle
import app.ui.extensions.singleIoToMain
import app.util.date.CalendarUtils
import logging.Logger
import java.text.DateFormat
import java.util.Date

class RecipePlannerPresenter(
    private val view: AddToPlannerView,
    private val addRecipeToMyWeekUseCase: AddRecipeUseCase,
    private val moveRecipeToAnotherDayUseCase: MoveRecipeUseCase,
    private val incrementMisaVanCountUseCase: RatingPromptUseCase,
    private val mvpPresenterParams: MvpPresenterParams
) : BasePresenter(mvpPresenterParams, view) {

    /**
     * Both bounds are lateinit and are set only in onStart, so calling onRecipeDateChanged before
     * onStart throws when it reads them.
     */
    private lateinit var minDate: Date
    private lateinit var maxDate: Date

    override fun onStart() {
        super.onStart()

        // start of today
        minDate = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.time
        maxDate = CalendarUtils.planAheadMaxDate(CalendarUtils.calendar { })

        view.setDateRange(minDate, maxDate)
    }

    fun onRecipeDateChanged(
        recipeId: String,
        recipeName: String?,
        previousDate: Date?,
        newDate: Date,
        action: String,
        source: String?
    ) {
        // The planning event is logged only when no source is given, and the name parameter is
        // added only when it is non-null.
        if (source == null) {
            val eventParams = mutableListOf(
                Pair("recipe_id", recipeId)
            ).apply {
                recipeName?.run {
                    add(Pair("recipe_name", this))
                }
            }

            mvpPresenterParams.eventTracker.logEventWithParams(
                "my_week_planning",
                *eventParams.toTypedArray()
            )
        }

        // Both comparisons are strict, so a date equal to a bound passes. With minDate at
        // 00:00:00.000 today, a newDate of exactly that instant is accepted, while one millisecond
        // earlier shows the out-of-range error.
        if (newDate.before(minDate) || newDate.after(maxDate)) {
            view.showErrorMessage(
                PlannerMessage.DATE_OUT_OF_RANGE,
                DateFormat.getDateInstance().format(newDate)
            )

            return
        }

        // Any other action string takes the add path. The move path asserts that previousDate is
        // non-null and throws if it is missing.
        if (action == "com.garrorio.evromex.ACTION_MOVE_ANOTHER_DAY") {
            moveRecipeToAnotherDay(recipeId, previousDate!!, newDate, source)
        } else {
            addRecipeToMyWeek(recipeId, newDate, source)
        }
    }

    private fun moveRecipeToAnotherDay(
        recipeId: String,
        old: Date,
        new: Date,
        source: String?
    ) {
        disposables.add(
            moveRecipeToAnotherDayUseCase.moveRecipe(recipeId, old, new, source)
                .completableIoToMain()
                .showLoadingWhileCompletable(view)
                .subscribe({
                    notifyMoveSucceeded()
                }, {

                    Logger.instance.error(it, "Failed to move recipe")
                    // A recipe that cannot be moved closes the screen with a false result instead
                    // of showing an error message.
                    when (it) {
                        is RecipeNotMovableException -> view.finishWithResult(false)
                        else -> view.showErrorMessage(PlannerMessage.MOVE_RECIPE_FAILED)
                    }
                })
        )
    }

    private fun notifyMoveSucceeded() {
        view.showSuccessMessage(PlannerMessage.RECIPE_MOVED)
        view.finishWithResult(true)
    }

    private fun addRecipeToMyWeek(recipeId: String, newDate: Date, source: String?) {
        disposables.add(
            addRecipeToMyWeekUseCase.addRecipe(recipeId, newDate, source)
                .andThen(incrementMisaVanCountUseCase.observeShouldRate())
                .singleIoToMain()
                .showLoadingWhileSingle(view)
                .subscribe({ showRatingScreen ->
                    performActionWithLink("com.garrorio.evromex.ACTION_TRIGGER_PLANNER_SYNC", "false")
                    view.showSuccessMessage(PlannerMessage.RECIPE_ADDED)

                    if (showRatingScreen) {
                        performActionWithLink("com.garrorio.evromex.ACTION_START_APP_RATING", loadingView = view)
                    }
                    view.finishWithResult(true)
                }, {
                    Logger.instance.error(it, "Failed to add recipe")
                    view.showErrorMessage(PlannerMessage.ADD_RECIPE_FAILED)
                })
        )
    }
}
