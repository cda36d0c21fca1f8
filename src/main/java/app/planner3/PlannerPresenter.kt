package app.planner3

import Xg.h
import android.content.Context
import android.os.Parcelable
import app.di4.ActionDispatcher
import app.di4.RecipeActionListener
import app.planner.MyWeekCalendarVisibleUseCase
import app.planner.RemoveRecipeUseCase
import app.planner2.MoveRecipePresenter
import app.presentation.base.MvpPresenterParams
import app.ui.extensions.singleIoToMain

/**
 * RecipeActionListener calls are all delegated to onRecipeActionImpl.
 */
class PlannerPresenter(
    private val view: NotificationChannel2,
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
        disposables.e()
    }

    /**
     * Any error hides the calendar instead of reaching the view as an error.
     */
    fun subscribeCalendarVisibility() = disposables.b(
        loadIsCalendarVisibleUseCase
            .observeVisible()
            .singleIoToMain()
            .h(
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
    ): Fg.b_2 = when (actionId) {
        "com.garrorio.evromex.ACTION_PLANNER_SYNC_COMPLETED" -> Fg.b_2.E { refreshAfterSync() }.subscribeOn(Eg.b_2.f())
        else -> Fg.b_2.complete()
    }

    /**
     * Runs on the scheduler given to subscribeOn in handle. Other action ids complete there
     * without calling this.
     */
    private fun refreshAfterSync() {
        Bi.a_2.a.a("update planner data after synced finished")
        loadData(refresh = false, forceReload = true)
    }

    override fun onStart() {
        super.onStart()
    }

    override fun dispose() {
        super.dispose()
    }
}
