/*
 * Drives a seven-day planner calendar. loadDays zips the week's planned days with recipe
 * privileges, maps them through WeekPlannerMapper and pushes a PlannerCalendarViewModel to the
 * view. It also caches the neighbouring weeks in previousWeekDays and nextWeekDays, so
 * showNextWeek and showPreviousWeek can render a cached week at once, shift the caches and then
 * reload silently. Every subscription goes into disposables, which loadData clears before
 * reloading. Between onStart and dispose it is registered as an action handler and reloads
 * silently when the planner sync completed action arrives.
 */
package app.planner2

import app.di.PlannerDomainModel
import app.di.PlannerMessage
import app.di.ViewIds
import app.di4.ActionDispatcher
import app.di4.RecipeActionListener
import app.planner.MyDay
import app.planner.RemoveRecipeUseCase
import app.planner.WeekRangeUseCase
import app.presentation.base.MvpPresenterParams
import app.recipe3.LoadMideVioPrivileges
import app.ui.extensions.showLoadingWhileSingle
import app.ui.extensions.singleIoToMain
import app.util.date.startOfNextWeek
import app.util.date.startOfPreviousWeek
import app.util.date.startOfWeek
import android.content.Context
import android.os.Parcelable
import com.evromex.android.foundation.presentation.galtarex.RecipePrivilegesViewModel
import com.evromex.android.foundation.presentation.detailinfo.HomeDetailInfo
import java.util.Date
import java.util.concurrent.TimeUnit
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.core.SingleTransformer
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.core.Single
import timber.log.Timber
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable

class WeekPlannerPresenter(
    private val view: PlannerView,
    private val loadMyWeekCalendarUseCase: WeekRangeUseCase,
    private val mapper: WeekPlannerMapper,
    private val timeoutInMillis: Long,
    private val loadMideVioPrivilegesWrapper: LoadMideVioPrivileges,
    private val mvpPresenterParams: MvpPresenterParams,
    removeRecipeFromMyWeekUseCase: RemoveRecipeUseCase,
    onRecipeActionImpl: RecipeActionListener
) : MoveRecipePresenter(
    view,
    removeRecipeFromMyWeekUseCase,
    mvpPresenterParams
), ActionDispatcher.ActionHandler,
    RecipeActionListener by onRecipeActionImpl {

    override fun getScreenName(): String = "weekly_planner_calendar"

    /**
     * Start of the week on view. loadDays normalises it with startOfWeek, the paging methods step
     * it one week at a time, and it stamps every view model.
     */
    var selectedDate: Date = Date()
        private set
    /**
     * Null until the first load of the current week succeeds.
     */
    private var loadedDays: List<MyDay>? = null

    /**
     * Neighbour-week caches. Null means not yet requested, and loadDays then fetches it. A failed
     * fetch stores an empty list, so it is not retried until paging resets it to null.
     */
    private var previousWeekDays: List<MyDay>? = null
    private var nextWeekDays: List<MyDay>? = null

    /**
     * The defaults reload the week on view immediately, while paging passes timeoutInMillis, which
     * delays the week source's emission by that many milliseconds. A page change during the delay
     * moves selectedDate, so the stale success is ignored.
     */
    fun loadDays(
        forceRefresh: Boolean,
        silent: Boolean,
        dayInWeek: Date = selectedDate,
        scrollToDate: Date? = null,
        timeout: Long = 0
    ) {
        selectedDate = dayInWeek.startOfWeek()
        // Captured so that the success handler can tell whether selectedDate has moved to another
        // week since this call.
        val requestedDate = selectedDate

        // Both sources get the same forceRefresh flag. The zipper stamps the result with the
        // normalised selectedDate, the first of the seven days loaded.
        val loadWeekDays = Single.zip<List<MyDay>, RecipePrivilegesViewModel, PlannerDomainModel>(
            loadMyWeekCalendarUseCase
                .loadWeekDays(forceRefresh, dayInWeek)
                .delay(timeout, TimeUnit.MILLISECONDS),
            loadMideVioPrivilegesWrapper.execute(forceRefresh),
            DaysPrivilegesZipper(selectedDate)
        )

        // Subscribed on IO and observed on the main thread, with the loading indicator unless
        // silent, and added to disposables so that loadData can cancel it.
        disposables.add(
            loadWeekDays
                .singleIoToMain()
                .compose(ObserveOnMainThreadTransformer(silent, this))
                .subscribe(
                    {
                        // Only a successful load of the current week fills loadedDays, and a
                        // failure clears it. Paging copies it into the neighbour cache.
                        if (requestedDate != selectedDate) return@subscribe
                        loadedDays = it.days
                        view.showCalendar(
                            PlannerCalendarViewModel(
                                selectedDate,
                                mapper.buildWeekDays(it),
                                scrollToDate,
                                it.mideVioPrivileges
                            ), false
                        )
                    },
                    {
                        Timber.e(it, "load my week failed")
                        loadedDays = null
                        // On failure the view still gets seven empty days for selectedDate,
                        // without privileges, followed by the load error message.
                        view.showCalendar(
                            PlannerCalendarViewModel(
                                selectedDate,
                                mapper.buildWeekDays(PlannerDomainModel(selectedDate, emptyList())),
                                scrollToDate
                            ), false
                        )
                        view.showMessage(PlannerMessage.LOAD_ERROR)
                    }
                )
        )

        // Neighbour weeks are requested relative to the normalised selectedDate, not dayInWeek.
        if (previousWeekDays == null)
            loadPreviousWeek()

        if (nextWeekDays == null)
            loadNextWeek()
    }

    /**
     * Always fetched without forcing a refresh and without a loading indicator.
     */
    private fun loadPreviousWeek() {
        disposables.add(
            loadMyWeekCalendarUseCase
                .loadWeekDays(false, selectedDate.startOfPreviousWeek())
                .singleIoToMain()
                .subscribe(
                    { previousWeekDays = it },
                    {
                        Timber.e(it, "load my week failed")
                        previousWeekDays = emptyList()
                    }
                )
        )
    }

    private fun loadNextWeek() {
        disposables.add(
            loadMyWeekCalendarUseCase
                .loadWeekDays(false, selectedDate.startOfNextWeek())
                .singleIoToMain()
                .subscribe(
                    { nextWeekDays = it },
                    {
                        Timber.e(it, "load my week failed")
                        nextWeekDays = emptyList()
                    }
                )
        )
    }

    /**
     * Renders a week at once with no privileges and no scroll target, and a null list shows seven
     * empty days. It passes true as the second showCalendar argument, where the loads pass false.
     */
    private fun renderWeek(list: List<MyDay>?) {
        view.showCalendar(
            PlannerCalendarViewModel(
                selectedDate,
                mapper.buildWeekDays(PlannerDomainModel(selectedDate, list ?: emptyList()))
            ), true
        )
    }

    private fun updatePlannerAfterSync() {
        Timber.d("update planner data after synced finished")
        // Not forced and silent, so the refresh shows no loading indicator.
        loadData(false, true)
    }

    // Combines the loaded days with the customer's recipe privileges.
    private class DaysPrivilegesZipper(private val date: Date) :
        BiFunction<List<MyDay>, RecipePrivilegesViewModel, PlannerDomainModel> {
        /**
         * The date comes from the constructor, which is selectedDate as it was when loadDays built
         * the zip, not from either source.
         */
        override fun apply(
            days: List<MyDay>,
            recipePrivileges: RecipePrivilegesViewModel
        ): PlannerDomainModel {
            return PlannerDomainModel(
                date,
                days,
                mideVioPrivileges = recipePrivileges
            )
        }
    }

    // Shows the loading indicator while loading, unless the load is silent.
    private class ObserveOnMainThreadTransformer(
        private val silent: Boolean,
        private val presenter: WeekPlannerPresenter
    ) :
        SingleTransformer<PlannerDomainModel, PlannerDomainModel> {
        override fun apply(upstream: Single<PlannerDomainModel>): SingleSource<PlannerDomainModel> {
            // A silent load passes through unchanged.
            return if (silent)
                upstream
            else
                upstream.showLoadingWhileSingle(presenter.view)
        }
    }

    /**
     * Example: with week W on view and both caches filled, the view shows W+1 from nextWeekDays,
     * W's days become previousWeekDays, and nextWeekDays is null so loadDays fetches W+2 while
     * reloading W+1 after timeoutInMillis.
     */
    fun showNextWeek() {
        selectedDate = selectedDate.startOfNextWeek()

        renderWeek(nextWeekDays)
        // If the load of W had failed, loadedDays is null, so loadDays refetches the previous week
        // as well.
        previousWeekDays = loadedDays
        nextWeekDays = null

        loadDays(false, true, selectedDate, timeout = timeoutInMillis)
    }

    /**
     * Mirror of showNextWeek: W-1 comes from previousWeekDays, W's days become nextWeekDays, and
     * W-2 is fetched.
     */
    fun showPreviousWeek() {
        selectedDate = selectedDate.startOfPreviousWeek()

        renderWeek(previousWeekDays)
        nextWeekDays = loadedDays
        previousWeekDays = null

        loadDays(false, true, selectedDate, timeout = timeoutInMillis)
    }

    fun openHomeTab() {
        navigateTo(
            "com.garrorio.evromex.ACTION_START_HOME_TAB",
            HomeDetailInfo(ViewIds.HOME_TAB)
        )
    }

    override fun dispose() {
        super.dispose()
        // Undoes the registration made in onStart, so sync actions no longer reach this presenter
        // after dispose.
        mvpPresenterParams.rxBroadcast.actionHandlers.remove(this)
    }

    override fun onStart() {
        super.onStart()
        mvpPresenterParams.rxBroadcast.actionHandlers.add(this)
    }

    override fun loadData(forceRefresh: Boolean, silent: Boolean) {
        // Cancels pending week and neighbour loads. An interrupted neighbour load leaves its cache
        // null, so loadDays requests it again.
        disposables.clear()
        loadDays(forceRefresh, silent)
    }

    override fun handle(
        context: Context?,
        rxBroadcast: ActionDispatcher,
        actionId: String,
        parcelable: Parcelable?,
        str: Int?,
        requestCode: Int
    ): Completable {
        // Any other action completes at once with no effect.
        if (actionId == "com.garrorio.evromex.ACTION_PLANNER_SYNC_COMPLETED") {
            // The reload runs on the main thread when the returned Completable is subscribed.
            return Completable.fromAction { updatePlannerAfterSync() }
                .subscribeOn(AndroidSchedulers.mainThread())
        }
        return Completable.complete()
    }
}
