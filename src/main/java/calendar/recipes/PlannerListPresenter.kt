/*
 * Presenter for the weekly planner screen. It loads the profile image, the week's days and the
 * privileges together, combines them into a PlannerDomainModel, maps that into a today list and an
 * other-days list, and pushes a fresh PlannerViewModel to the view. PlannerLoadTransformer chooses
 * the loading indicator, and PlannerLoadConsumer renders the result and, for sync loads, fires the
 * planner-sync action. When the sync-completed action later reaches handle, a silent non-sync
 * reload runs. The presenter registers as an action handler in onStart and unregisters in dispose,
 * and it passes every recipe action callback on to onRecipeActionImpl.
 */
package calendar.recipes

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.core.SingleTransformer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function3
import timber.log.Timber
import app.analytics.RecipeInteraction
import app.data.config.ObserveProfilePictureUrlUseCase
import app.di.DaysFilter
import app.di.PlannerDomainModel
import app.di.PlannerMessage
import app.di.ViewIds
import app.di.PlannerWeekUtils.hasAnyRecipe
import app.di4.ActionDispatcher
import app.di4.BookmarkCallback
import app.di4.RecipeActionListener
import app.planner.MyDay
import app.planner.RecommendedRecipesUseCase
import app.planner.RemoveRecipeUseCase
import app.planner.WeekDaysUseCase
import app.planner2.MoveRecipePresenter
import app.presentation.base.MvpPresenterParams
import app.recipe.list.RecipeMapper
import app.recipe.list.RecipeListItem
import app.recipe3.LoadMideVioPrivileges
import app.ui.extensions.maybeIoToMain
import app.ui.extensions.showLoadingWhileMaybe
import app.ui.extensions.showLoadingWhileSingle
import app.ui.extensions.singleIoToMain
import android.content.Context
import android.os.Parcelable
import com.evromex.android.foundation.presentation.galtarex.RecipePrivilegesViewModel
import com.evromex.android.foundation.presentation.detailinfo.HomeDetailInfo
import com.garrorio.uicomponents.android.LoadingView
import java.util.Date
import recommendation.RecommendationException

class PlannerListPresenter(
    private val view: PlannerView,
    private val loadMyWeekListUseCase: WeekDaysUseCase,
    private val observeLoadRecommendationUseCase: RecommendedRecipesUseCase,
    private val observeProfilePictureUrlUseCase: ObserveProfilePictureUrlUseCase,
    private val listMapper: PlannerItemMapper,
    private val recommendationViewModelMapper: RecipeMapper,
    private val loadMideVioPrivilegesWrapper: LoadMideVioPrivileges,
    private val mvpPresenterParams: MvpPresenterParams,
    removeRecipeFromMyWeekUseCase: RemoveRecipeUseCase,
    private val onRecipeActionImpl: RecipeActionListener,
) : MoveRecipePresenter(view, removeRecipeFromMyWeekUseCase, mvpPresenterParams), ActionDispatcher.ActionHandler,
    RecipeActionListener {

    /**
     * Holds only the latest recommendations subscription, which is also added to disposables, so
     * clearing either one ends it.
     */
    private var subscription: Disposable? = null
    /**
     * Each successful load replaces this whole; until then it is the default empty model.
     */
    var state = PlannerViewModel()
    /**
     * A LoadingView that ignores every call, handed to the sync trigger so that the trigger shows
     * no indicator.
     */
    private val emptyListener = EmptyToggleListener()
    /**
     * Sends loading changes to the view during sync-origin loads.
     */
    private val syncListener = SyncListener()
    override fun getScreenName(): String = "weekly_planner"

    override fun loadData(fromSync: Boolean, silent: Boolean) {
        // Clearing the presenter's disposables first drops any load still running, so an older
        // result cannot overwrite a newer one.
        disposables.clear()
        loadWeekData(fromSync, silent)
    }

    private fun loadWeekData(fromSync: Boolean, silent: Boolean) {
        // Captured once and used both for fetching the days and as the planner's start date, so
        // the two always match.
        val currentDate = Date()
        // zip emits only after all three sources succeed. A failure of the days or privileges
        // source fails the whole load, while a profile failure (including an empty stream hitting
        // firstOrError) becomes an empty image string.
        val obs = Single.zip(
            // falls back to an empty profile image on error
            observeProfilePictureUrlUseCase.execute().firstOrError()
                .onErrorReturn { "" },
            loadMyWeekListUseCase.getDays(fromSync, currentDate),
            loadMideVioPrivilegesWrapper.execute(fromSync),
            PlannerDataCombiner
        ).singleIoToMain()
            .compose(PlannerLoadTransformer(silent, fromSync, this))
            .subscribe(
                PlannerLoadConsumer(fromSync, this, currentDate),
                Consumer { throwable: Throwable ->
                    Timber.e(throwable, "load my week failed")
                    // Any failure is logged and shown as a generic error; state stays as it was.
                    view.showError(PlannerMessage.GENERIC_ERROR)
                }
            )
        // Registered so that the next loadData, or disposal, cancels this load.
        disposables.add(obs)
    }

    /**
     * Stateless combiner for zip. It sets no daysFilter, and the consumer chooses one per list by
     * copying the model.
     */
    object PlannerDataCombiner :
        Function3<String, List<MyDay>, RecipePrivilegesViewModel, PlannerDomainModel> {
        override fun apply(
            profileImage: String,
            days: List<MyDay>,
            recipePrivileges: RecipePrivilegesViewModel,
        ): PlannerDomainModel {
            return buildPlannerModel(profileImage, days, recipePrivileges)
        }

        fun buildPlannerModel(
            profileImage: String,
            days: List<MyDay>,
            recipePrivileges: RecipePrivilegesViewModel,
        ): PlannerDomainModel {
            return PlannerDomainModel(
                profileImage = profileImage,
                days = days,
                mideVioPrivileges = recipePrivileges
            )
        }
    }

    // Shows a loading indicator unless the load is silent
    class PlannerLoadTransformer(
        private val silent: Boolean,
        private val fromSync: Boolean,
        private val presenter: PlannerListPresenter
    ) : SingleTransformer<PlannerDomainModel, PlannerDomainModel> {
        /**
         * Silent loads show no indicator. Otherwise sync loads report through syncListener and
         * other loads use the view itself as the LoadingView.
         */
        override fun apply(upstream: Single<PlannerDomainModel>): SingleSource<PlannerDomainModel> {
            if (silent) {
                return upstream
            }
            return upstream.showLoadingWhileSingle(if (fromSync) presenter.syncListener else presenter.view)
        }
    }

    class PlannerLoadConsumer(
        private val fromSync: Boolean,
        private val presenter: PlannerListPresenter,
        private val date: Date
    ) : Consumer<PlannerDomainModel> {
        fun handleLoaded(domainModel: PlannerDomainModel) {
            // A non-sync load always renders. A sync load renders only when the model has no
            // recipe at all; otherwise the list on screen stays as it is until the sync completes
            // and triggers a reload.
            if (!fromSync || !domainModel.hasAnyRecipe()) {
                // TODAY keeps today and adds no day headers.
                // NOT_TODAY keeps the other days, each with a header.
                val todayItemList = presenter.listMapper.mapItems(domainModel.copy(daysFilter = DaysFilter.TODAY))
                // The same model is mapped twice with different filters, giving the cook-today
                // list and the rest-of-week list.
                val listItems = presenter.listMapper.mapItems(domainModel.copy(daysFilter = DaysFilter.NOT_TODAY))
                // Holds every day's date, including days the mapped lists dropped for having no
                // titled recipe.
                val plannedDates = domainModel.days.map { it.date }
                presenter.showPlanner(date, listItems, plannedDates, todayItemList, domainModel.mideVioPrivileges)
            }
            Timber.d("load my week success")
            // Runs whether or not the list was rendered above; completion comes back through
            // handle as the sync-completed action.
            if (fromSync) {
                presenter.triggerPlannerSync(true)
            }
        }

        override fun accept(value: PlannerDomainModel) {
            handleLoaded(value)
        }
    }

    private fun updateState(
        startDate: Date,
        items: List<ListItem>,
        plannedDates: List<Date>,
        cookToday: List<ListItem>,
        mideVioPrivileges: RecipePrivilegesViewModel,
    ) {
        // A new instance, not copy, is built so that the derived visibility flags are recomputed
        // from the new lists; copy would keep the old flags.
        state = PlannerViewModel(
            startDate = startDate,
            visibleListItems = items,
            plannedDates = plannedDates,
            visibleCookTodayListItems = cookToday,
            mideVioPrivileges = mideVioPrivileges,
        )
    }

    fun showPlanner(
        startDate: Date,
        items: List<ListItem>,
        plannedDates: List<Date>,
        cookToday: List<ListItem>,
        mideVioPrivileges: RecipePrivilegesViewModel,
    ) {
        updateState(startDate, items, plannedDates, cookToday, mideVioPrivileges)
        // The view gets the state only after it has been replaced, so state and screen agree.
        view.showPlanner(state)
    }

    fun clearSubscription() {
        // The field keeps the disposed reference; a later call disposes it again, which RxJava
        // ignores.
        subscription?.dispose()
    }

    fun showMoreRecommendations() {
        mvpPresenterParams.eventTracker.logEventWithParams("recommendations_show_more")
        openHomeTab()
    }

    fun openHomeTab() {
        // Shared path for the show-more button, a RecommendationException and an empty
        // recommendations result.
        navigateTo("com.garrorio.evromex.ACTION_START_HOME_TAB", HomeDetailInfo(ViewIds.homeTab))
    }

    fun triggerPlannerSync(triggerActionOnly: Boolean) {
        Timber.d("trigger planner sync")
        // The flag is passed as the string "true" or "false", and emptyListener keeps this trigger
        // from showing a loading indicator.
        performActionWithLink(
            "com.garrorio.evromex.ACTION_TRIGGER_PLANNER_SYNC",
            triggerActionOnly.toString(),
            loadingView = emptyListener
        )
    }

    override fun handle(
        context: Context?,
        rxBroadcast: ActionDispatcher,
        actionId: String,
        intentData: Parcelable?,
        intData: Int?,
        flags: Int
    ): Completable {
        // Only the sync-completed action starts work, a reload on the main thread; every other
        // action completes at once with no effect.
        return if (actionId == "com.garrorio.evromex.ACTION_PLANNER_SYNC_COMPLETED") Completable.fromAction { refreshAfterSync(this) }.subscribeOn(
            AndroidSchedulers.mainThread()
        ) else
            Completable.complete()
    }

    override fun dispose() {
        super.dispose()
        // Pairs with the add in onStart, so after dispose no action reaches this presenter.
        mvpPresenterParams.rxBroadcast.actionHandlers.remove(this)
    }

    override fun onStart() {
        super.onStart()
        // The handler is added on every onStart but removed only in dispose.
        mvpPresenterParams.rxBroadcast.actionHandlers.add(this)
        Timber.d("lld::onBind PlannerListPresenter")
    }

    fun reloadWeek() {
        // Reloads as a sync-origin load, so on success it also triggers a planner sync.
        loadData(true)
    }

    override fun trackRecipeInteraction(
        recipeId: String,
        recipeTitle: String,
        eventName: String,
        interaction: RecipeInteraction?,
        param: Map<*, *>?
    ) {
        // This and the remaining RecipeActionListener methods forward their arguments unchanged to
        // onRecipeActionImpl.
        onRecipeActionImpl.trackRecipeInteraction(recipeId, recipeTitle, eventName, interaction, param)
    }

    override fun onAddToCreatedRecipesClicked(recipeId: String, recipeTitle: String?) {
        onRecipeActionImpl.onAddToCreatedRecipesClicked(recipeId, recipeTitle)
    }

    override fun onAddToMyWeekClicked(recipeId: String, recipeTitle: String?, loadingView: LoadingView?, source: String?) {
        onRecipeActionImpl.onAddToMyWeekClicked(recipeId, recipeTitle, loadingView, source)
    }

    override fun onAddToShoppingListClicked(recipeId: String, loadingView: LoadingView?, title: String?) {
        onRecipeActionImpl.onAddToShoppingListClicked(recipeId, loadingView, title)
    }

    override fun onToggleBookmarkState(recipeId: String, loadingView: LoadingView?, callback: BookmarkCallback?) {
        onRecipeActionImpl.onToggleBookmarkState(recipeId, loadingView, callback)
    }

    override fun onAddToCollectionClicked(recipeId: String, loadingView: LoadingView?) {
        onRecipeActionImpl.onAddToCollectionClicked(recipeId, loadingView)
    }

    override fun onCookTodayClicked(recipeId: String, loadingView: LoadingView?, source: String?) {
        onRecipeActionImpl.onCookTodayClicked(recipeId, loadingView, source)
    }

    override fun onCustomAction(recipeId: String, onBookmarkStateLoadedListener: Function1<Any?, Any?>) {
        onRecipeActionImpl.onCustomAction(recipeId, onBookmarkStateLoadedListener)
    }

    override fun onCustomFunction(
        recipeId: String,
        onStateLoadedListener: Function2<Any?, Any?, Any?>
    ) {
        onRecipeActionImpl.onCustomFunction(recipeId, onStateLoadedListener)
    }

    override fun onSharedContent(eventName: String, parameters: Map<*, *>?, recipeId: String) {
        onRecipeActionImpl.onSharedContent(eventName, parameters, recipeId)
    }

    fun loadRecommendations(loadingView: LoadingView) {
        mvpPresenterParams.eventTracker.logEventWithParams(EVENT_MY_WEEK_GET_INSPIRED)

        // Only the first emission is taken, with three outcomes: a value is mapped and shown, a
        // RecommendationException opens the home tab while any other error shows a generic error,
        // and completing with no value also opens the home tab.
        subscription = observeLoadRecommendationUseCase.observeRecommendations()
            .firstElement()
            .maybeIoToMain()
            .showLoadingWhileMaybe(loadingView)
            .subscribe(
                { recommendations ->
                    view.showRecommendations(recommendations.map { recommendationViewModelMapper.map(it) })
                    Timber.d("Load recommendations success")
                },
                { throwable: Throwable ->
                    when (throwable) {
                        is RecommendationException -> openHomeTab()
                        else -> {
                            view.showError(PlannerMessage.GENERIC_ERROR)
                            Timber.e(throwable, "Failed to load recommendations")
                        }
                    }
                },
                { openHomeTabFromAction(this) }
            ).also { disposables.add(it) }
    }

    inner class SyncListener : LoadingView {
        override fun showLoading(loading: Boolean) {
            // Declared inner so it can reach the presenter's view.
            view.showLoading(loading)
        }
    }

    class EmptyToggleListener : LoadingView {
        override fun showLoading(loading: Boolean) {
            // do nothing
        }
    }

    companion object {
        private fun openHomeTabFromAction(presenter: PlannerListPresenter) {
            presenter.openHomeTab()
        }

        private fun refreshAfterSync(presenter: PlannerListPresenter) {
            Timber.d("update planner data after synced finished")
            // Silent and non-sync, so no indicator is shown, the result always renders, and no
            // further sync is triggered, which would otherwise start the sync cycle again.
            presenter.loadData(false, true)
        }

        /**
         * Event logged each time loadRecommendations starts.
         */
        private const val EVENT_MY_WEEK_GET_INSPIRED = "my_week_get_inspired"
    }
}
