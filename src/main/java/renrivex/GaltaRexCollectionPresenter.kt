/*
 * Loads a user's created recipes and renders them, together with an error banner, the
 * create-button options and an empty state. `loadData` merges four sources with `combineLatest`,
 * so nothing renders until every source has emitted once. After that, each new emission from any
 * source re-runs `onDataLoaded`, which renders to the view in a fixed order: collection first,
 * then creation options, then empty state. Only one load is live at a time because
 * `loadSubscription` holds the current one and is disposed before each new load. The three link
 * methods and `showRecipeActionSheet` are independent of the load and can be called at any time.
 */
package renrivex

import app.auth.subscription.IsFullSubscriptionUseCase
import app.auth.subscription.LoadIsFreeMemberUseCase
import app.bookmarks2.CreateItemAction
import app.bookmarks2.RecipeActionPresenter
import app.collection2.CollectionFlags
import app.collection2.CollectionFlagsUseCase
import app.di4.RecipeActionListener
import app.logging.Logger
import app.presentation.base.MvpPresenterParams
import app.recipe3.MideVioActionHandler
import app.recipe3.MideVioActions
import app.recipes2.RecipeActionItem
import app.ui.extensions.flowableIoToMain
import app.ui.extensions.showLoadingWhileFlowable
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.garrorio.uicomponents.android.LoadingView
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy

/**
 * Loads recipes, membership, feature flags and subscription together and pushes the resulting view
 * models to the view. MideVioActions calls are delegated to mideVioActionImpl.
 */
class GaltaRexCollectionPresenter(
    view: GaltaRexCollectionView,
    private val loadGaltaRexAsCollectionWrapper: LoadGaltaRexAsCollectionWrapper,
    private val loadIsFreeMemberUseCase: LoadIsFreeMemberUseCase,
    private val loadIsFullSubscriptionUseCase: IsFullSubscriptionUseCase,
    private val creationOptionsMapper: GaltaRexCreationOptionsMapper,
    private val errorMapper: GaltaRexErrorViewModelFactory,
    private val emptyMapper: EmptyStateMapper,
    private val collectionMapper: GaltaRexErrorBannerInjector,
    private val mideVioActionImpl: MideVioActions,
    private val mideVioActionHandler: MideVioActionHandler,
    private val getMyRecipesFeatureToggleUseCase: CollectionFlagsUseCase,
    onRecipeActionImpl: RecipeActionListener,
    mvpPresenterParams: MvpPresenterParams,
) : RecipeActionPresenter(view, onRecipeActionImpl, mvpPresenterParams),
    MideVioActions by mideVioActionImpl {
    /**
     * Kept as a typed field because `renderCollection`, `renderCreationOptions` and
     * `renderEmptyState` need `GaltaRexCollectionView`, while the base class gets the same object
     * through its constructor.
     */
    private val view: GaltaRexCollectionView = view

    /**
     * The load started by the last `loadData` call, held so the next call can cancel it before two
     * combined streams both render to the view.
     */
    private var loadSubscription: Disposable? = null

    /**
     * Fixed name reported for this screen.
     */
    override fun getScreenName(): String? = "myrecipes_createdrecipes"

    fun loadData(refresh: Boolean) {
        // A refresh shows its spinner on `collectionListener`, while a first load shows it on the
        // view itself; the same choice is passed on so `onDataLoaded` hides that same indicator.
        val viewToUse: LoadingView = if (refresh) collectionListener else view
        // Disposing first stops an older combined stream from rendering stale results after this
        // one starts.
        loadSubscription?.dispose()
        // Each argument maps by position onto a `LoadDataResult` constructor parameter, so
        // reordering the sources means reordering the data class too. An error from any one source
        // ends the whole combined stream and goes to `onError`.
        val loadEverything =
            Flowable.combineLatest(
                loadGaltaRexAsCollectionWrapper.execute(refresh),
                loadIsFreeMemberUseCase.execute().toFlowable(),
                getMyRecipesFeatureToggleUseCase.observeFlags(),
                loadIsFullSubscriptionUseCase.execute().toFlowable(),
                ::LoadDataResult,
            )
        val subscription =
            loadEverything
                .flowableIoToMain()
                .showLoadingWhileFlowable(viewToUse)
                .subscribeBy(
                    onError = { throwable: Throwable -> onLoadError(refresh, throwable) },
                    onNext = { loadDataResult: LoadDataResult -> onDataLoaded(viewToUse, loadDataResult) },
                )
        loadSubscription = subscription
        // Also registered with the presenter's disposables so the load is released together with
        // the presenter.
        disposables.add(subscription)
    }

    fun openCollectionManager() {
        performActionWithLink("com.garrorio.evromex.ACTION_START_COLLECTION_MANAGER")
    }

    fun openCreateRecipe() {
        performActionWithLink("com.garrorio.evromex.ACTION_START_CUSTOMER_RECIPES_CREATE_RECIPE")
    }

    fun openImportRecipe() {
        performActionWithLink("com.garrorio.evromex.ACTION_START_CUSTOMER_RECIPES_IMPORT_RECIPE")
    }

    fun showRecipeActionSheet(
        activity: MvpActivity,
        recipeId: String,
        recipeTitle: String,
        trackCancel: (String, String) -> Unit,
    ) {
        // Errors while showing the sheet are only logged, and a completed sheet logs success. The
        // cancel callback is bound to this recipe's id and title, and the other callback does
        // nothing.
        val disposable =
            mideVioActionHandler
                .showActionSheet(
                    activity,
                    this,
                    this,
                    recipeId,
                    recipeTitle,
                    { trackCancel(recipeId, recipeTitle) },
                    {},
                    "已创建的食谱",
                ).subscribeBy(
                    onError = { throwable ->
                        Logger.AppLoggerInstance.error(throwable, "show action sheet failed")
                    },
                    onComplete = {
                        Logger.log("show action sheet success")
                    },
                )
        disposables.add(disposable)
    }

    private fun onLoadError(
        refresh: Boolean,
        throwable: Throwable,
    ) {
        // The refresh flag is forwarded so the error handling can tell a pull-to-refresh apart
        // from a first load.
        showCollectionFetchError(throwable, refresh)
    }

    private fun onDataLoaded(
        viewToUse: LoadingView,
        loadDataResult: LoadDataResult,
    ) {
        val galtaRex = loadDataResult.galtaRex
        val freeMember = loadDataResult.freeMember
        val myRecipesFeatureToggle = loadDataResult.myRecipesFeatureToggle
        val fullSubscription = loadDataResult.fullSubscription
        // Hidden explicitly on every emission, including later ones caused by a single source
        // changing.
        viewToUse.showLoading(false)

        // Example: with `recipeLimit` 10 and 10 items the limit counts as reached; with 9 items it
        // does not. A null limit always gives false, and a null collection or item list counts as
        // 0 items.
        val errorViewModel =
            errorMapper.createErrorViewModel(
                isUserPrivileged = fullSubscription,
                hasUserReachedRecipeLimit = galtaRex.recipeLimit?.let { limit ->
                    (galtaRex.collectionViewModel?.items?.size ?: 0) >= limit
                } ?: false,
                galtaRexCollectionViewModel = galtaRex,
            )
        // The banner-augmented model is used from here on, for both rendering and the privileges
        // passed to the creation options.
        val galtaRexCollectionViewModel = collectionMapper.withErrorBanner(galtaRex, errorViewModel)
        view.renderCollection(galtaRexCollectionViewModel)

        // One action item for each `CreateItemAction` value, in the enum's declaration order.
        val menuItems =
            CreateItemAction.values().map {
                RecipeActionItem(it)
            }

        val creationOptionsViewModel =
            creationOptionsMapper.createOptions(
                menuItems,
                galtaRexCollectionViewModel.recipePrivileges,
                fullSubscription,
            )
        view.renderCreationOptions(creationOptionsViewModel)

        // A null collection or null item list counts as empty here, so an empty state can still be
        // built when nothing loaded.
        val empty = emptyMapper.createEmptyViewModel(galtaRexCollectionViewModel.collectionViewModel?.items?.isEmpty() ?: true, freeMember, fullSubscription)
        view.renderEmptyState(empty)
    }

    /**
     * Combiner for `combineLatest` through `::LoadDataResult`; the field order must match the
     * order of the sources.
     */
    private data class LoadDataResult(
        val galtaRex: GaltaRexCollectionViewModel,
        val freeMember: Boolean,
        val myRecipesFeatureToggle: CollectionFlags,
        val fullSubscription: Boolean,
    )
}
