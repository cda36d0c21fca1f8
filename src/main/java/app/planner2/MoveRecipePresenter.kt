/*
 * Presenter base for planner screens that move or remove a planned recipe and then reload through
 * the subclass's loadData. Moving opens another screen through an activity-result launcher, and
 * onActivityResult reloads silently only when that screen returns RESULT_OK. Removing runs the use
 * case's Completable, then either reloads visibly or logs the error and shows an error message.
 */
package app.planner2

import app.planner.RemoveRecipeUseCase
import app.presentation.base.BasePresenter
import app.presentation.base.MvpPresenterParams
import app.presentation.base.MvpView
import app.di.PlannerMessage
import app.analytics.ViewMode
import app.logging.Logger
import app.ui.extensions.completableIoToMain
import app.ui.extensions.createActionIntent
import androidx.activity.result.ActivityResultLauncher
import android.app.Activity
import android.content.Context
import android.content.Intent
import recipe.planner.MoveAnotherDayDetailInfo
import calendar.recipes.RecipeItem
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.util.Date

abstract class MoveRecipePresenter(
    private val view: MvpView,
    private val removeRecipeFromMyWeekUseCase: RemoveRecipeUseCase,
    private val mvpPresenterParams: MvpPresenterParams
) : BasePresenter(mvpPresenterParams, view) {

    /**
     * Subclasses fetch and show planner data. Because silently defaults to false, callers that
     * pass only refresh get a visible reload.
     */
    abstract fun loadData(refresh: Boolean, silently: Boolean = false)

    fun onActivityResult(
        resultCode: Int
    ) {
        if (resultCode == Activity.RESULT_OK) {
            // Any other result code, such as a cancelled move, leaves the current data unchanged.
            loadData(false, true)
        }
    }

    fun moveToAnotherDay(recipe: RecipeItem, launcher: ActivityResultLauncher<Intent>, context: Context) {
        // The recipe's date is sent as epoch milliseconds, along with its id, title and source.
        launcher.launch(
            context.createActionIntent(
                "com.garrorio.evromex.ACTION_MOVE_ANOTHER_DAY",
                MoveAnotherDayDetailInfo(
                    time = recipe.date.time,
                    recipeId = recipe.id,
                    recipeTitle = recipe.title,
                    recipeSource = recipe.recipeSource
                )
            )
        )
    }

    fun removeRecipe(recipeId: String, date: Date, plannerSource: String?) {
        // The subscription is added to the base presenter's disposables. On success it calls
        // loadData(false), which uses the default non-silent mode.
        disposables += removeRecipeFromMyWeekUseCase.removeRecipe(
            recipeId,
            date,
            plannerSource
        ).completableIoToMain().subscribeBy(
            onError = {
                Logger.AppLoggerInstance.error(it, "remove recipe from planner failed")
                view.showErrorMessage(PlannerMessage.removeRecipeError)
            },
            onComplete = {
                loadData(false)
            }
        )
    }

    fun trackChangeMode(mode: ViewMode) {
        mvpPresenterParams.eventTracker.logEventWithParams("my_week_change_mode", "operation_type" to mode.value)
    }
}
