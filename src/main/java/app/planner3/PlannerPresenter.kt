/*
 * Presents the planner host screen by showing or hiding the calendar from a use case and by
 * reacting to dispatched actions. Moving and removing recipes come from MoveRecipePresenter, and
 * recipe actions are delegated to the supplied listener. The calendar subscription is kept in the
 * shared disposables, so any call to loadData clears it, including the call made after a sync
 * action.
 */
package app.planner3

import io.reactivex.rxjava3.kotlin.subscribeBy
import android.content.Context
import android.os.Parcelable
import app.di4.ActionDispatcher
import app.di4.RecipeActionListener
import app.planner.MyWeekCalendarVisibleUseCase
import app.planner.RemoveRecipeUseCase
import app.planner2.MoveRecipePresenter
import app.presentation.base.MvpPresenterParams
import app.ui.extensions.singleIoToMain
import timber.log.Timber
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable

class PlannerPresenter(
    private val view: PlannerHostView,
    private val mvpPresenterParams: MvpPresenterParams,
    private val loadIsCalendarVisibleUseCase: MyWeekCalendarVisibleUseCase,
    removeRecipeFromMyWeekUseCase: RemoveRecipeUseCase,
    onRecipeActionImpl: RecipeActionListener
) : MoveRecipePresenter(
    view,
    removeRecipeFromMyWeekUseCase,
    mvpPresenterParams
),
    ActionDispatcher.ActionHandler,
    RecipeActionListener by onRecipeActionImpl {

    override fun loadData(refresh: Boolean, forceReload: Boolean) {
        disposables.clear()
    }

    /**
     * Returns the result of adding the subscription to disposables. An error from the use case
     * hides the calendar instead of passing the error on.
     */
    fun subscribeCalendarVisibility() = disposables.add(
        loadIsCalendarVisibleUseCase
            .observeVisible()
            .singleIoToMain()
            .subscribeBy(
                onError = { view.setCalendarVisible(false) },
                onSuccess = {
                    view.setCalendarVisible(it)
                }
            )
    )

    // Reloads the planner data once the planner sync has completed.
    override fun handle(
        context: Context?,
        rxBroadcast: ActionDispatcher,
        actionId: String,
        data: Parcelable?,
        resultCode: Int?,
        currentPosition: Int
    ): Completable = when (actionId) {
        "com.garrorio.evromex.ACTION_PLANNER_SYNC_COMPLETED" -> Completable.fromAction { refreshAfterSync() }.subscribeOn(AndroidSchedulers.mainThread())
        else -> Completable.complete()
    }

    /**
     * Runs on the main thread, and only once the Completable built in handle is subscribed. Any
     * other action id completes at once without doing work.
     */
    private fun refreshAfterSync() {
        Timber.d("update planner data after synced finished")
        loadData(refresh = false, forceReload = true)
    }

    override fun onStart() {
        super.onStart()
    }

    override fun dispose() {
        super.dispose()
    }
}
