/*
 * Drives the saved-collections screen. onStart feeds the view from sortableCollections' stream and
 * then starts a load. loadCollections combines the loaded collections, the downloaded recipe ids
 * and the stored sort preference, maps each collection to a list view model and pushes the list
 * into sortableCollections. The stored order is applied only on a load's first emission, and later
 * order changes come from onSortPreferenceSaved. A header tap reads the stored preference to offer
 * sort options, and a collection tap opens it through a link action.
 */
package app.collections

import app.collection.model.CollectionDomainModelWrapper
import app.collection.model.CollectionListMapper
import app.collection.model.CollectionListViewModel
import app.collection4.LoadCollectionsUseCase
import app.data.config.DownloadedRecipeIdsUseCase
import app.presentation.base.BasePresenter
import app.presentation.base.MvpPresenterParams
import app.ui.extensions.completableIoToMain
import app.ui.extensions.flowableIoToMain
import app.ui.extensions.singleIoToMain
import com.garrorio.uicomponents.android.SlidingPopupWindow
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import sortpreference.GetSortPreferenceUseCase
import sortpreference.SetSortPreferenceUseCase
import sorting.SortPreference
import sorting.SortPreferenceSource
import timber.log.Timber

/**
 * The saved collections, in the sort order the user chose for them: loaded from the organize
 * service, kept in [SortableCollections] and shown by the view; a tap opens the collection.
 */
class CollectionsPresenter(
    private val view: CollectionsView,
    private val loadCollectionsUseCase: LoadCollectionsUseCase,
    private val downloadedRecipeIdsUseCase: DownloadedRecipeIdsUseCase,
    private val mapper: CollectionListMapper,
    private val getSortPreferenceUseCase: GetSortPreferenceUseCase,
    private val setSortPreferenceUseCase: SetSortPreferenceUseCase,
    mvpPresenterParams: MvpPresenterParams,
    private val sortableCollections: SortableCollections,
) : BasePresenter(mvpPresenterParams, view) {

    /**
     * Holds the running load's subscription so the next load can dispose it. The same subscription
     * is also added to disposables.
     */
    private var loadDisposable: Disposable? = null

    override fun getScreenName(): String? = "myrecipes_collections"

    override fun onStart() {
        super.onStart()
        // The view is fed only from this stream, never directly by the load. Each emitted list is
        // shown, and an empty one also switches on the empty state.
        disposables.add(sortableCollections.observable.subscribe {
            view.showCollections(it.collections)
            view.showEmptyState(it.collections.isEmpty())
        })
        loadCollections(isRefresh = false)
    }

    fun loadCollections(isRefresh: Boolean) {
        val savedSort = SortPreferenceSource.SAVED
        // Disposes the earlier load so that a retry or refresh does not leave two combined streams
        // writing into sortableCollections.
        loadDisposable?.dispose()
        // Captured fresh on each call, so every new load applies the stored order again on its
        // first emission. Later emissions of the same load, for example when the downloaded ids
        // change, leave sortableCollections' current order alone.
        var sortApplied = false
        // combineLatest emits once all three sources have emitted, and again whenever any of them
        // emits. The sort preference is a Single turned into a one-item Flowable, and a failed
        // read becomes the empty string, which selects SAVED's default order. The loading
        // indicator is shown on subscribe only when this is not a refresh.
        disposables.add(
            Flowable.combineLatest(
                loadCollectionsUseCase.loadCollections(isRefresh),
                downloadedRecipeIdsUseCase.execute(),
                getSortPreferenceUseCase.getSortPreference(savedSort.preferenceKey)
                    .onErrorReturnItem("").toFlowable(),
            ) { collections, downloadedRecipeIds, sortPreference ->
                val order = if (sortPreference.isEmpty()) savedSort.defaultSortPreference
                else SortPreference.valueOf(sortPreference.uppercase())
                // A non-empty stored value is uppercased and matched to a SortPreference constant
                // by name. An unknown name throws IllegalArgumentException, which ends this load
                // through onError and shows the empty state and error. Each collection is wrapped
                // with the downloaded ids and false before it is mapped.
                order to collections.map { mapper.map(CollectionDomainModelWrapper(it, downloadedRecipeIds, false)) }
            }
                .flowableIoToMain()
                .doOnSubscribe { if (!isRefresh) view.setLoadingVisible(true) }
                .subscribeBy(
                    onError = {
                        Timber.e(it, "load collections failed")
                        view.setLoadingVisible(false)
                        view.setRefreshing(false)
                        view.showEmptyState(true)
                        view.showError()
                    },
                    onNext = { (order, collections) ->
                        view.setLoadingVisible(false)
                        view.setRefreshing(false)
                        if (!sortApplied) {
                            // The order is set before the list on the first emission only. After
                            // that, only setCollections runs for this load.
                            sortableCollections.setSortPreference(order)
                            sortApplied = true
                        }
                        sortableCollections.setCollections(collections)
                    },
                ).also { loadDisposable = it }
        )
    }

    /**
     * A retry is a non-refresh load, so the loading indicator is shown again. A refresh passes
     * true and relies on the refreshing state being cleared in onNext or onError.
     */
    fun onRetryClicked() = loadCollections(isRefresh = false)

    /**
     * Reads the stored preference again instead of asking sortableCollections. An empty value maps
     * to SAVED's default. An unknown name throws inside map and is also replaced by the default,
     * because onErrorReturnItem comes after map.
     */
    fun onHeaderClicked() {
        disposables.add(
            getSortPreferenceUseCase.getSortPreference(SortPreferenceSource.SAVED.preferenceKey)
                .map { if (it.isEmpty()) SortPreferenceSource.SAVED.defaultSortPreference else SortPreference.valueOf(it.uppercase()) }
                .onErrorReturnItem(SortPreferenceSource.SAVED.defaultSortPreference)
                .singleIoToMain()
                .subscribeBy(onError = { Timber.e(it, "load sort preference failed") }, onSuccess = view::showSortOptions)
        )
    }

    /**
     * The action sheet is dismissed in doFinally, whether the write succeeds or fails. The
     * in-memory order changes only after the write completes, so a failed write leaves the list as
     * it was.
     */
    fun onSortPreferenceSaved(sortPreference: SortPreference, actionSheet: SlidingPopupWindow) {
        disposables.add(
            setSortPreferenceUseCase.setSortPreference(SortPreferenceSource.SAVED.preferenceKey, sortPreference.value)
                .completableIoToMain()
                .doFinally { actionSheet.dismiss() }
                .subscribeBy(
                    onError = { Timber.e(it, "save sort preference failed") },
                    onComplete = { sortableCollections.setSortPreference(sortPreference) },
                )
        )
    }

    /**
     * Only the collection id is passed with the action. isTablet chooses which of the two action
     * strings is used.
     */
    fun onCollectionClicked(collection: CollectionListViewModel, isTablet: Boolean) {
        performActionWithLink(
            if (isTablet) "com.garrorio.evromex.ACTION_START_COLLECTION_TABLET" else "com.garrorio.evromex.ACTION_START_COLLECTION",
            collection.id,
        )
    }
}
