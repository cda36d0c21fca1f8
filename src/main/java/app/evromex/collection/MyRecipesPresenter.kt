/*
 * Presenter for the my-recipes screen. It merges saved, created and bookmark collections with two
 * extra collection wrappers, downloaded recipe ids, a feature flag and the subscription state into
 * one stream. On each emission it reloads every stored sort preference and pushes mapped lists
 * into the CollectionListManager. onStart starts a sync, registers the presenter with the action
 * dispatcher and begins observing. dispose unregisters it, and handle() serves the dispatched
 * actions. Sort changes are written through the set use case and then mirrored into
 * viewModel.sortPreferences.
 */
package app.evromex.collection

import android.content.Context
import android.os.Parcelable
import app.data.bookmark.BookmarkListFlagUseCase
import app.collection.model.CollectionDomainModelWrapper
import app.collection.model.CollectionListBuilder
import app.collection.model.CollectionListMapper
import app.collection.model.CollectionViewModel
import app.collection.model.toCollectionListViewModel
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
import app.di4.DetailId
import app.di4.getActionDataString
import app.recipes2.RecipeActionItem
import cookbook.model.RecipeCollection
import app.bookmarks2.CreateItemAction
import app.ui.extensions.completableIoToMain
import app.ui.extensions.showErrorMessage
import app.ui.extensions.flowableIoToMain
import app.ui.extensions.showLoadingWhileCompletable
import app.ui.extensions.showLoadingWhileFlowable
import app.ui.extensions.singleIoToMain
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.subscribeBy
import timber.log.Timber
import app.collection4.LoadCollectionsUseCase
import sorting.SortPreference
import sorting.SortPreferenceSource
import sortpreference.GetSortPreferenceUseCase
import sortpreference.SetSortPreferenceUseCase
import app.auth.subscription.IsFullSubscriptionUseCase
import app.di2.ErrorMessages
import java.util.Optional
import app.sync.data.SyncKind
import sync.SyncWorkerHelper

/**
 * Receives dispatcher actions only between onStart, which adds it to rxBroadcast.actionHandlers,
 * and dispose, which removes it; every Rx subscription it makes goes into the base class's
 * disposables.
 */
internal class MyRecipesPresenter(
    private val view: MyRecipesView,
    val viewModel: CollectionListManager,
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
) : BasePresenter(mvpPresenterParams, view), ActionDispatcher.ActionHandler {

    /**
     * Latest values of the three collection streams; bookmarks is a list, but only its first
     * element is used later.
     */
    private data class CollectionDataResult(
        val saved: List<RecipeCollection>,
        val created: List<RecipeCollection>,
        val bookmarks: List<RecipeCollection>
    )

    /**
     * One merged snapshot for the view. collections repeats saved, or is null when saved is empty.
     * galtaRex is null when the wrapper carried no view model.
     */
    data class LoadDataResult(
        val saved: List<RecipeCollection>,
        val created: List<RecipeCollection>,
        val bookmarks: RecipeCollection,
        val galtaRex: CollectionViewModel?,
        val collections: List<RecipeCollection>?,
        val melleLia: CollectionViewModel?,
        val downloadedRecipeIds: List<String>,
        val recipeDownloadEnabled: Boolean,
        val hasFullSubscription: Boolean
    )

    /**
     * An empty name falls back to the source's default; otherwise the name is uppercased and
     * matched to an enum constant, so "a_z" gives A_Z. A name matching no constant makes valueOf
     * throw IllegalArgumentException.
     */
    private fun parseSortOrder(sortName: String, key: SortPreferenceSource): SortPreference {
        return when {
            sortName.isNotEmpty() -> SortPreference.valueOf(sortName.uppercase())
            else -> key.defaultSortPreference
        }
    }

    // Loads the stored sort preference of every sort target as (target key, preference) pairs.
    private fun collectSortTargets(): Single<List<Pair<String, String>>> {
        // flatMap subscribes to all reads at once, so the pairs can arrive in any order, and a
        // failing read fails the whole Single; toList emits only after every read finishes.
        return Observable.fromArray(*SortPreferenceSource.entries.toTypedArray()).flatMap { sortTarget ->
            loadSortPreferencesUseCase.getSortPreference(sortTarget.preferenceKey)
                .map { sortTarget.preferenceKey to it }
                .toObservable()
        }.toList()
    }

    /**
     * Builds the long-lived screen stream; it is called from onStart, so the subscription is added
     * to disposables again on each start.
     */
    private fun observeCollections() {
        // combineLatest emits only after every source has emitted once. The empty seeds let saved
        // and created start at once, while the unseeded bookmark stream holds back the first
        // result until it emits.
        val toCollectionDataResult = Flowable.combineLatest(
            loadSavedCollectionsUseCase.loadCollections(refresh = false).startWithItem(emptyList()),
            loadCreatedCollectionsUseCase.observeCollections(forceUpdate = false).startWithItem(emptyList()),
            loadBookmarksUseCase.setRecipeListBookmarkFlag(bookmarkFlag = false)
        ) { saved, created, bookmarks ->
            CollectionDataResult(saved, created, bookmarks)
        }

        // The GaltaRex value is wrapped in Optional because RxJava 3 forbids null items. The
        // subscription Single becomes a one-item Flowable whose last value is reused. An empty
        // bookmark list makes first() throw, and the stream ends in onError.
        val toLoadDataResult = Flowable.combineLatest(
            toCollectionDataResult,
            loadGaltaRexAsCollectionWrapper.execute(refresh = false).map { Optional.ofNullable(it.collectionViewModel) },
            loadMelleLiaAsCollectionWrapperImpl.load(forceUpdate = false),
            downloadedRecipeIdsUseCase.execute(),
            getMyRecipesFeatureToggleUseCase.observeFlags(),
            loadIsFullSubscriptionUseCase.execute().toFlowable()
        ) { collectionData, galtaRex, melleLia, downloadedIds, flags, fullSubscription ->
            LoadDataResult(
                collectionData.saved,
                collectionData.created,
                collectionData.bookmarks.first(),
                galtaRex.orElse(null),
                collectionData.saved.takeIf { it.isNotEmpty() },
                melleLia,
                downloadedIds,
                flags.isEnabled,
                fullSubscription
            )
        }
        // Each data snapshot triggers a fresh read of all sort preferences, turned into a map
        // keyed by preferenceKey; flatMap does not cancel earlier reads when a newer snapshot
        // arrives.
        toLoadDataResult.flatMap { loadDataResult ->
            collectSortTargets().toFlowable().map { loadDataResult to it.toMap() }
        }.let {
            // Runs on the main thread. An error ends this subscription, so no more updates arrive
            // until observeCollections is called again. It logs, hides loading and shows
            // LOAD_FAILED.
            it.flowableIoToMain().showLoadingWhileFlowable(view).subscribeBy(onError = { throwable ->
                Timber.e(throwable, "observeSingleCollection data failed")
                view.showLoading(false)
                view.showErrorMessage(ErrorMessages.LOAD_FAILED)
            }, onNext = { (loadData, sortOrderBySource) ->
                Timber.d("my recipes updated")

                view.showLoading(false)
                view.showInitialCollection()

                val fullSubscription = loadData.hasFullSubscription
                val actions = CreateItemAction.entries.map { RecipeActionItem(it) }
                view.setActions(fullSubscription, actions)

                applySortPreferences(sortOrderBySource)
                submitLoadedData(loadData, sortOrderBySource.getValue(SortPreferenceSource.SAVED.preferenceKey))
            })
        }.let { disposables.add(it) }
    }

    /**
     * Each key, uppercased, must equal a SortPreferenceSource constant name, or valueOf throws
     * inside onNext; for example "saved" maps to SAVED. The stored value is then parsed with that
     * source's default as fallback.
     */
    private fun applySortPreferences(sortOrderBySource: Map<String, String>) {
        sortOrderBySource.forEach { entry ->
            viewModel.sortPreferences[SortPreferenceSource.valueOf(entry.key.uppercase())] =
                parseSortOrder(entry.value, SortPreferenceSource.valueOf(entry.key.uppercase()))
        }
    }

    /**
     * Created and saved collections are each mapped with the same downloaded ids and download
     * toggle as the bookmark collection. The raw saved sort string goes to the builder only when
     * the saved list is non-empty.
     */
    private fun submitLoadedData(
        loadData: LoadDataResult,
        savedSort: String
    ) {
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
     * The %s is filled by the format argument passed to trackScreenWithFormat.
     */
    override fun getScreenName(): String? = "myrecipes_%s"

    /**
     * An empty format argument skips tracking entirely, so the unfilled "myrecipes_%s" is never
     * sent by this path.
     */
    override fun trackScreenWithFormat(formatArgument: String, screenName: String?) {
        if (formatArgument.isNotEmpty()) {
            super.trackScreenWithFormat(formatArgument, screenName)
        }
    }

    /**
     * Nothing runs until the returned Completable is subscribed; action ids not matched below
     * finish without any effect.
     */
    override fun handle(
        context: Context?,
        rxBroadcast: ActionDispatcher,
        actionId: String,
        data: Parcelable?,
        dataInt: Int?,
        requestCode: Int
    ): Completable = Completable.fromAction {
        // Two of the branches act only when data yields a string; the sort-options branch then
        // uppercases it and needs it to name a SortPreferenceSource.
        when (actionId) {
            "com.garrorio.evromex.ACTION_START_COLLECTION_TABLET" ->
                view.openDetailFragment(data?.getActionDataString())

            "com.garrorio.evromex.ACTION_SHOW_SORT_OPTIONS" -> data?.getActionDataString()
                ?.let { source -> loadSortPreference(SortPreferenceSource.valueOf(source.uppercase())) }

            "com.garrorio.evromex.ACTION_TRIGGER_SORT_COLLECTIONS" -> {
                // A failed read falls back to the A_Z preference's value, so only a collections
                // failure can reach the error branch below.
                val sortSingle = loadSortPreferencesUseCase.getSortPreference(SortPreferenceSource.SAVED.preferenceKey)
                    .onErrorReturn { SortPreference.A_Z.value }
                // Takes only the first emission of the saved-collections stream, giving a one-off
                // snapshot instead of a live stream.
                val collectionsSingle =
                    loadSavedCollectionsUseCase.loadCollections(refresh = false).firstOrError()
                // zip waits for both results; on error it only logs, and the saved list shown
                // stays unchanged.
                Single.zip(sortSingle, collectionsSingle) { sortPref, collections ->
                    sortPref to collections
                }.let {
                    it.singleIoToMain().subscribeBy({ throwable ->
                        Timber.d("Could not load sort preferences or collections $throwable")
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
                }.let { disposables.add(it) }
            }
        }
    }

    /**
     * Both open methods pass straight through to the base class's action helpers.
     */
    fun openDestinationById(destination: String, id: String) = performActionWithLink(destination, id)

    fun openDestination(destination: String, selectedItemId: DetailId) = performAction(destination, selectedItemId)

    fun startCreateList() = startCollectionManager()

    /**
     * Passes the loading view only when one is given; otherwise the overload without it is used.
     */
    fun startCollectionManager(loadingView: LoadingView? = null) {
        loadingView?.let {
            performActionWithLink("com.garrorio.evromex.ACTION_START_COLLECTION_MANAGER", loadingView = loadingView)
        } ?: performActionWithLink("com.garrorio.evromex.ACTION_START_COLLECTION_MANAGER")
    }

    fun startCreateRecipe() = performActionWithLink("com.garrorio.evromex.ACTION_START_CUSTOMER_RECIPES_CREATE_RECIPE")

    fun startImportRecipe() = performActionWithLink("com.garrorio.evromex.ACTION_START_CUSTOMER_RECIPES_IMPORT_RECIPE")

    /**
     * The choice is logged as an event before saving. viewModel is updated on success and on
     * failure, so the screen shows the new order even when it was not stored.
     */
    fun changeSortPreference(
        sortPreferenceViewTarget: SortPreferenceSource,
        sortPreference: SortPreference,
        loadingView: LoadingView
    ) {
        // Any preference other than A_Z is reported as "date".
        mvpPresenterParams.eventTracker.logEventWithParams(
            "my_recipes_search_order",
            "sort_order" to if (sortPreference == SortPreference.A_Z) "alphabetical" else "date"
        )
        updateSortPreferenceUseCase.setSortPreference(sortPreferenceViewTarget.preferenceKey, sortPreference.value)
            .completableIoToMain()
            .showLoadingWhileCompletable(loadingView)
            .let {
                it.subscribeBy({ throwable ->
                    viewModel.updateSortPreference(sortPreferenceViewTarget, sortPreference)
                    Timber.e(
                        throwable,
                        "Save selected sort preference for %s failed",
                        sortPreferenceViewTarget.preferenceKey
                    )
                }, {
                    viewModel.updateSortPreference(sortPreferenceViewTarget, sortPreference)
                    Timber.d(
                        "Save selected sort preference for %s success",
                        sortPreferenceViewTarget.preferenceKey
                    )
                })
            }.let { disposables.add(it) }
    }

    /**
     * Read failures are logged and replaced by the default's enum name, which parseSortOrder turns
     * back into that constant. The sheet then opens with the default instead of failing.
     */
    private fun loadSortPreference(key: SortPreferenceSource) {
        loadSortPreferencesUseCase.getSortPreference(key.preferenceKey)
            .onErrorReturn { throwable ->
                Timber.e(throwable, "my recipes load sort preference for %s failed", key.preferenceKey)
                key.defaultSortPreference.name
            }
            .singleIoToMain()
            .let {
                // Reached only for errors raised after onErrorReturn; it opens the sheet with the
                // source's default preference.
                it.subscribeBy({ throwable ->
                    Timber.e(throwable, "my recipes load sort preference for %s failed", key.preferenceKey)
                    view.showSortSheet(key, key.defaultSortPreference, ErrorMessages.SORT_FAILED)
                }, { sortPreference ->
                    Timber.d("my recipes load sort preference for %s success", key.preferenceKey)
                    view.showSortSheet(key, parseSortOrder(sortPreference, key), ErrorMessages.SORT_FAILED)
                })
            }.let { disposables.add(it) }
    }

    /**
     * The boolean travels as the link identifier string "true" or "false".
     */
    fun triggerRecipeSync(forceUpdate: Boolean) {
        performActionWithLink("com.garrorio.evromex.ACTION_TRIGGER_MY_RECIPE_SYNC", linkIdentifier = forceUpdate.toString())
    }

    /**
     * Starts every refresh at once and takes each source's first item only. MelleLia errors are
     * swallowed; any other failure fails the whole merge, and a message is shown.
     */
    fun forceUpdate() {
        Completable.mergeArray(
            loadSavedCollectionsUseCase.loadCollections(refresh = true).firstOrError().ignoreElement(),
            loadCreatedCollectionsUseCase.observeCollections(forceUpdate = true).firstOrError().ignoreElement(),
            loadBookmarksUseCase.setRecipeListBookmarkFlag(bookmarkFlag = true).firstOrError().ignoreElement(),
            loadGaltaRexAsCollectionWrapper.execute(refresh = true).firstOrError().ignoreElement(),
            downloadedRecipeIdsUseCase.execute().firstOrError().ignoreElement(),
            loadMelleLiaAsCollectionWrapperImpl.load(forceUpdate = true).firstOrError().ignoreElement().onErrorComplete(),
            collectSortTargets().ignoreElement()
        ).completableIoToMain()
            .let {
                // The refresh indicator is stopped on both paths, so the pull-to-refresh state
                // never stays on.
                it.subscribeBy(
                    { throwable ->
                        Timber.e(throwable, "my recipes force update failed")
                        throwable.showErrorMessage(view, ErrorMessages.LOAD_FAILED)
                        // Runs after the error message, so the message is shown even though the
                        // refresh has ended.
                        view.stopRefreshing()
                    },
                    {
                        Timber.d("my recipes force update success")
                        view.stopRefreshing()
                    }
                )
            }.let { disposables.add(it) }
    }

    /**
     * Unregisters from the dispatcher so actions stop reaching a disposed presenter.
     */
    override fun dispose() {
        super.dispose()
        mvpPresenterParams.rxBroadcast.actionHandlers.remove(this)
    }

    /**
     * The sync is fire-and-forget: its errors are dropped and its subscription is not added to
     * disposables. The handler is registered before observing starts.
     */
    override fun onStart() {
        super.onStart()
        syncWorkerHelper.startOneTimeSync(SyncKind.MyRecipesSync, null, true).onErrorComplete().subscribe()
        mvpPresenterParams.rxBroadcast.actionHandlers.add(this)
        observeCollections()
    }
}
