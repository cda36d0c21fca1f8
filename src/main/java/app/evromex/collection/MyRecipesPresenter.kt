package app.evromex.collection

import Xg.d
import Xg.h
import Xg.j
import android.content.Context
import android.os.Parcelable
import app.data.bookmark.BookmarkListFlagUseCase
import app.collection.model.CollectionDomainModelWrapper
import app.collection.model.CollectionListBuilder
import app.collection.model.CollectionListMapper
import app.collection.model.CollectionViewModel
import collectionui.toCollectionListViewModel
import com.garrorio.uicomponents.android.LoadingView
import app.miroto.LoadMelleLiaAsCollectionWrapper
import app.collection3.ObserveCollectionsUseCase
import renrivex.LoadGaltaRexAsCollectionWrapper
import app.data.config.DownloadedRecipeIdsUseCase
import app.collection2.CollectionFlagsUseCase
import app.presentation.base.BasePresenter
import app.presentation.base.MvpPresenterParams
import app.di4.ActionDispatcher
import app.di4.ActivityStarter
import navigation.getActionDataString
import app.recipes2.RecipeActionItem
import cookbook.model.RecipeCollection
import app.bookmarks2.CreateItemAction
import rxextensions.toObservable
import rxui.completableIoToMain
import rxui.displayError
import rxui.flowableIoToMain
import rxui.showLoadingWhileCompletable
import rxui.showLoadingWhileFlowable
import rxui.singleIoToMain
import app.collection4.LoadCollectionsUseCase
import sorting.SortPreference
import sorting.SortPreferenceSource
import sortpreference.GetSortPreferenceUseCase
import sortpreference.SetSortPreferenceUseCase
import app.auth.subscription.IsFullSubscriptionUseCase
import sync.SyncType
import sync.SyncWorkerHelper

/**
 * Presenter for the my recipes screen. It merges saved, created and bookmarked collections,
 * customer recipes, cooking history, downloads and sort preferences into one view update, and it
 * handles the screen's broadcast actions.
 */
internal class MyRecipesPresenter(
    private val view: MyRecipesView,
    val viewModel: MyRecipesViewModel,
    val activityNavigation: ActivityStarter,
    private val loadBookmarksUseCase: BookmarkListFlagUseCase,
    private val loadSavedCollectionsUseCase: LoadCollectionsUseCase,
    private val loadCreatedCollectionsUseCase: ObserveCollectionsUseCase,
    private val loadGaltaRexAsCollectionWrapper: LoadGaltaRexAsCollectionWrapper,
    private val loadMelleLiaAsCollectionWrapperImpl: LoadMelleLiaAsCollectionWrapper,
    private val downloadedRecipeIdsUseCase: DownloadedRecipeIdsUseCase,
    private val loadSortPreferencesUseCase: GetSortPreferenceUseCase,
    private val updateSortPreferenceUseCase: SetSortPreferenceUseCase,
    private val getMyRecipesFeatureToggleUseCase: CollectionFlagsUseCase,
    private val mapper: CollectionListMapper,
    private val savedCollectionsMapper: CollectionListBuilder,
    private val loadIsFullSubscriptionUseCase: IsFullSubscriptionUseCase,
    private val syncWorkerHelper: SyncWorkerHelper,
    val mvpPresenterParams: MvpPresenterParams
) : BasePresenter<MyRecipesView>(mvpPresenterParams, view), ActionDispatcher.ActionHandler {

    /**
     * Holds the results of the first combine step. It is later flattened into LoadDataResult.
     */
    private data class CollectionDataResult(
        val saved: List<RecipeCollection>,
        val created: List<RecipeCollection>,
        val bookmarks: List<RecipeCollection>
    )

    /**
     * One full snapshot for the screen. Each new emission from any source gives a new snapshot.
     */
    data class LoadDataResult(
        val saved: List<RecipeCollection>,
        val created: List<RecipeCollection>,
        val bookmarks: RecipeCollection,
        val galtaRex: CollectionViewModel?,
        val collections: List<RecipeCollection>?,
        val melleLia: CollectionViewModel?,
        val downloadedRecipeIds: List<CharSequence>,
        val recipeDownloadEnabled: Boolean,
        val hasFullSubscription: Boolean
    )

    /**
     * Turns a stored sort name into a SortPreference. An empty name means the source's default.
     */
    private fun parseSortOrder(sortName: String, key: SortPreferenceSource): SortPreference {
        return when {
            // The stored name is uppercased and passed to valueOf, so "a_z" and "A_Z" both give
            // A_Z, and an unknown name throws IllegalArgumentException. Only an empty string falls
            // back to the source's default.
            sortName.isNotEmpty() -> SortPreference.valueOf(sortName.uppercase())
            else -> key.defaultSortPreference
        }
    }

    // Loads the stored sort preference of every sort target as (target key, preference) pairs.
    private fun collectSortTargets(): Fg.w_2<List<Pair<String, String>>> {
        return toObservable(SortPreferenceSource.entries.toTypedArray()).P { sortTarget ->
            loadSortPreferencesUseCase.getSortPreference(sortTarget.preferenceKey)
                .z { sortTarget.preferenceKey to it }
                .L()
        }.u0()
    }

    /**
     * Combines all sources. On each emission it also reloads every sort target and then updates
     * the view.
     */
    private fun observeCollections() {
        val toCollectionDataResult = Fg.i_2.j(
            loadSavedCollectionsUseCase.loadCollections(forceUpdate = false).u(emptyList())
                .h0 { it.mapSavedCollections() },
            loadCreatedCollectionsUseCase.observeCollections(forceUpdate = false).u(emptyList())
                .h0 { it.mapCreatedCollections() },
            loadBookmarksUseCase.setRecipeListBookmarkFlag(forceUpdate = false).h0 { it.mapBookmarks() }
        ) { saved, created, bookmarks ->
            CollectionDataResult(saved, created, bookmarks)
        }

        val toLoadDataResult = Fg.i_2.l(
            toCollectionDataResult,
            loadGaltaRexAsCollectionWrapper.execute(forceUpdate = false).h0 { it.mapGaltaRex() },
            loadMelleLiaAsCollectionWrapperImpl.loadMelleLia(forceUpdate = false)
                .h0 { it.mapMelleLia() },
            downloadedRecipeIdsUseCase.execute(),
            getMyRecipesFeatureToggleUseCase.observeFlags(),
            loadIsFullSubscriptionUseCase.execute().L()
        ) { collectionData, galtaRex, melleLia, downloadedIds, downloadEnabled, fullSubscription ->
            LoadDataResult(
                collectionData.saved,
                collectionData.created,
                collectionData.bookmarks.first(),
                galtaRex,
                melleLia.first,
                melleLia.second,
                downloadedIds,
                downloadEnabled,
                fullSubscription
            )
        }
        toLoadDataResult.P { loadDataResult ->
            collectSortTargets().L().Y { loadDataResult to it.toMap() }
        }.let {
            it.flowableIoToMain().showLoadingWhileFlowable(view).j(onError = { throwable ->
                Bi.a_2.a.d(throwable, "observeSingleCollection data failed")
                view.showLoading(viewState = false)
                view.showError(ErrorMessages.LOAD_FAILED)
            }, onNext = { (loadData, sortOrderBySource) ->
                Bi.a_2.a.a("my recipes updated")

                view.showLoading(viewState = false)
                view.showContent()

                val fullSubscription = loadData.hasFullSubscription
                val actions = CreateItemAction.entries.map { RecipeActionItem(it) }
                view.showCreateItemActions(fullSubscription, actions)

                applySortPreferences(sortOrderBySource)
                submitLoadedData(loadData, sortOrderBySource.getValue(SortPreferenceSource.SAVED.preferenceKey))
            })
        }.let { disposables.b(it) }
    }

    /**
     * Keys are preference keys, which are turned back into the enum by uppercasing. A key that is
     * not an enum name in upper case makes valueOf throw.
     */
    private fun applySortPreferences(sortOrderBySource: Map<String, String>) {
        sortOrderBySource.forEach { entry ->
            viewModel.getSortPreferences()[SortPreferenceSource.valueOf(entry.key.uppercase())] =
                parseSortOrder(entry.value, SortPreferenceSource.valueOf(entry.key.uppercase()))
        }
    }

    private fun submitLoadedData(
        loadData: LoadDataResult,
        savedSort: String
    ) {
        // The argument order is created, saved, customer recipes, bookmarks, collections, cooking
        // history.
        viewModel.loadCollections(
            loadData.created.map {
                mapper.map(
                    CollectionDomainModelWrapper(
                        it,
                        loadData.downloadedRecipeIds,
                        loadData.recipeDownloadEnabled
                    )
                )
            },
            loadData.saved.map {
                mapper.map(
                    CollectionDomainModelWrapper(
                        it,
                        loadData.downloadedRecipeIds,
                        loadData.recipeDownloadEnabled
                    )
                )
            },
            loadData.galtaRex?.toCollectionListViewModel(),
            mapper.map(
                CollectionDomainModelWrapper(
                    loadData.bookmarks,
                    loadData.downloadedRecipeIds,
                    loadData.recipeDownloadEnabled
                )
            ),
            loadData.collections?.let { savedCollectionsMapper.buildCollectionList(it, savedSort) },
            loadData.melleLia?.toCollectionListViewModel()
        )
    }

    /**
     * The %s is filled in by trackScreenWithFormat.
     */
    override fun getScreenName() = "myrecipes_%s"

    override fun trackScreenWithFormat(formatArgument: String, secondArgument: String?) {
        // An empty format argument skips tracking entirely.
        if (formatArgument.isNotEmpty()) {
            super.trackScreenWithFormat(formatArgument, secondArgument)
        }
    }

    override fun handle(
        context: Context?,
        rxBroadcast: ActionDispatcher,
        actionId: String,
        data: Parcelable?,
        dataInt: Int?,
        requestCode: Int
    ): Fg.b_2 = Fg.b_2.D {
        // Unknown action ids do nothing, and the returned completable still completes.
        when (actionId) {
            "com.garrorio.evromex.ACTION_START_COLLECTION_TABLET" ->
                view.openCollectionOnTablet(data?.getActionDataString())

            "com.garrorio.evromex.ACTION_SHOW_SORT_OPTIONS" -> data?.getActionDataString()
                ?.let { source -> loadSortPreference(SortPreferenceSource.valueOf(source.uppercase())) }

            "com.garrorio.evromex.ACTION_TRIGGER_SORT_COLLECTIONS" -> {
                val sortSingle = loadSortPreferencesUseCase.getSortPreference(SortPreferenceSource.SAVED.preferenceKey)
                    .F { SortPreference.A_Z.value }
                val collectionsSingle =
                    loadSavedCollectionsUseCase.loadCollections(forceUpdate = false).u(emptyList())
                        .h0 { it.toSortCollections() }.O()
                Fg.w_2.S(sortSingle, collectionsSingle) { sortPref, collections ->
                    sortPref to collections
                }.let {
                    it.singleIoToMain().h({ throwable ->
                        Bi.a_2.a.a("Could not load sort preferences or collections $throwable")
                    }, { (sortPref, collections) ->
                        viewModel.updateSavedCollections(
                            listOf(
                                savedCollectionsMapper.buildCollectionList(
                                    collections,
                                    sortPref
                                )
                            )
                        )
                    })
                }.let { disposables.b(it) }
            }
        }
    }

    /**
     * With no loading view the action is started without one.
     */
    fun startCollectionManager(loadingView: LoadingView? = null) {
        loadingView?.let {
            startAction("com.garrorio.evromex.ACTION_START_COLLECTION_MANAGER", loadingView = loadingView)
        } ?: startAction("com.garrorio.evromex.ACTION_START_COLLECTION_MANAGER")
    }

    fun startCreateRecipe() = startAction("com.garrorio.evromex.ACTION_START_CUSTOMER_RECIPES_CREATE_RECIPE")

    fun startImportRecipe() = startAction("com.garrorio.evromex.ACTION_START_CUSTOMER_RECIPES_IMPORT_RECIPE")

    fun changeSortPreference(
        sortPreferenceViewTarget: SortPreferenceSource,
        sortPreference: SortPreference,
        loadingView: LoadingView
    ) {
        mvpPresenterParams.eventLogger.logEventWithParams(
            "my_recipes_search_order",
            "sort_order" to if (sortPreference == SortPreference.A_Z) "alphabetical" else "date"
        )
        updateSortPreferenceUseCase.setSortPreference(sortPreferenceViewTarget.preferenceKey, sortPreference.value)
            .completableIoToMain()
            .showLoadingWhileCompletable(loadingView)
            .let {
                // The view model takes the new preference on both paths, so the screen shows the
                // user's choice even when saving it fails.
                it.d({ throwable ->
                    viewModel.updateSortPreference(sortPreferenceViewTarget, sortPreference)
                    Bi.a_2.a.d(
                        throwable,
                        "Save selected sort preference for %s failed",
                        sortPreferenceViewTarget.preferenceKey
                    )
                }, {
                    viewModel.updateSortPreference(sortPreferenceViewTarget, sortPreference)
                    Bi.a_2.a.a(
                        "Save selected sort preference for %s success",
                        sortPreferenceViewTarget.preferenceKey
                    )
                })
            }.let { disposables.b(it) }
    }

    /**
     * Loads one source's preference and opens the sort options. If loading fails, the source's
     * default is shown.
     */
    private fun loadSortPreference(key: SortPreferenceSource) {
        loadSortPreferencesUseCase.getSortPreference(key.preferenceKey)
            .F { throwable ->
                Bi.a_2.a.d(throwable, "my recipes load sort preference for %s failed", key.preferenceKey)
                key.defaultSortPreference.name
            }
            .singleIoToMain()
            .let {
                it.h({ throwable ->
                    Bi.a_2.a.d(throwable, "my recipes load sort preference for %s failed", key.preferenceKey)
                    view.showSortOptions(key, key.defaultSortPreference, ErrorMessages.SORT_FAILED)
                }, { sortPreference ->
                    Bi.a_2.a.a("my recipes load sort preference for %s success", key.preferenceKey)
                    view.showSortOptions(key, parseSortOrder(sortPreference, key), ErrorMessages.SORT_FAILED)
                })
            }.let { disposables.b(it) }
    }

    fun triggerRecipeSync(forceUpdate: Boolean) {
        // The flag is passed as the string "true" or "false".
        startAction("com.garrorio.evromex.ACTION_TRIGGER_MY_RECIPE_SYNC", data = forceUpdate.toString())
    }

    fun forceUpdate() {
        // Every source is reloaded with forceUpdate = true. Downloaded recipe ids take no such
        // flag. The completable fails if any one of the sources fails.
        Fg.b_2.o(
            loadSavedCollectionsUseCase.loadCollections(forceUpdate = true).O().x(),
            loadCreatedCollectionsUseCase.observeCollections(forceUpdate = true).O().x(),
            loadBookmarksUseCase.setRecipeListBookmarkFlag(forceUpdate = true).O().x(),
            loadGaltaRexAsCollectionWrapper.execute(forceUpdate = true).O().x(),
            downloadedRecipeIdsUseCase.execute().O().x(),
            loadMelleLiaAsCollectionWrapperImpl.loadMelleLia(forceUpdate = true).O().B().p(),
            collectSortTargets().x()
        ).completableIoToMain()
            .let {
                it.d(
                    { throwable ->
                        Bi.a_2.a.d(throwable, "my recipes force update failed")
                        throwable.displayError(view, ErrorMessages.LOAD_FAILED)
                        // Refreshing stops on both error and success, so the refresh indicator
                        // never stays on.
                        view.stopRefreshing()
                    },
                    {
                        Bi.a_2.a.a("my recipes force update success")
                        view.stopRefreshing()
                    }
                )
            }.let { disposables.b(it) }
    }

    /**
     * This undoes the registration made in onStart.
     */
    override fun dispose() {
        super.dispose()
        mvpPresenterParams.rxBroadcast.actionHandlers.remove(this)
    }

    override fun onStart() {
        super.onStart()
        // A forced recipe sync is queued on every start, not only the first.
        syncWorkerHelper.enqueueSync(SyncType.Recipes, forceUpdate = true).l()
        // The presenter registers as an action handler before the data is observed. dispose
        // removes it again, so handle() only gets actions between onStart and dispose.
        mvpPresenterParams.rxBroadcast.actionHandlers.add(this)
        observeCollections()
    }
}
