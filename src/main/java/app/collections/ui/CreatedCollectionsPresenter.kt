/*
 * Loads the user's created collections and turns them into view items on an EditCollectionView,
 * with loading and error states. onStart starts a non-forced load through loadCollections unless a
 * subscription is still waiting for its first result, which the shared isLoading flag tracks.
 * loadCollections combines three streams through LoadDataResultCombiner into a LoadDataResult,
 * switches threads, and maps every collection with the latest download data before showing the
 * items. Each subscription goes into the base class's disposables.
 */
package app.collections.ui

import app.collection.model.CollectionDomainModelWrapper
import app.collection.model.CollectionListMapper
import app.collection2.CollectionListFlowUseCase
import app.collection3.ObserveCollectionsUseCase
import app.data.config.DownloadedRecipeIdsUseCase
import app.presentation.base.BasePresenter
import app.presentation.base.MvpPresenterParams
import app.resources2.StringIds
import app.ui.extensions.flowableIoToMain
import app.ui.extensions.showLoadingWhileFlowable
import cookbook.model.RecipeCollection
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.functions.Function3
import io.reactivex.rxjava3.kotlin.subscribeBy
import timber.log.Timber

abstract class CreatedCollectionsPresenter(
    private val view: EditCollectionView,
    private val loadCreatedCollectionsUseCase: ObserveCollectionsUseCase,
    private val downloadedRecipeIdsUseCase: DownloadedRecipeIdsUseCase,
    private val collectionListFlowUseCase: CollectionListFlowUseCase,
    private val mapper: CollectionListMapper,
    mvpPresenterParams: MvpPresenterParams
) : BasePresenter(mvpPresenterParams, view) {

    /**
     * Set to true on subscribe and back to false on the first emission or on an error. It is read
     * only by onStart.
     */
    private var isLoading = false
    private fun setLoading(loading: Boolean) {
        isLoading = loading
    }

    override fun onStart() {
        super.onStart()
        // Skips starting a second subscription while an earlier one has not yet delivered a
        // result.
        if (!isLoading) {
            loadCollections(force = false)
        }
    }

    /**
     * force is passed on as forceUpdate, and each call adds a new subscription. An error ends that
     * stream after logging and showing the error message, so a new call is needed to load again.
     */
    fun loadCollections(force: Boolean) {
        // combineLatest emits only after every source has emitted once. Starting the created
        // stream with an empty list means the view can get an empty list as soon as the other two
        // sources emit. After that, it gets a new list whenever any source emits.
        disposables.add(
            Flowable.combineLatest(
                loadCreatedCollectionsUseCase.observeCollections(forceUpdate = force)
                    .startWithItem(emptyList()),
                downloadedRecipeIdsUseCase.execute(),
                collectionListFlowUseCase.observeCollections(),
                LoadDataResultCombiner
            )
                .flowableIoToMain()
                .showLoadingWhileFlowable(view)
                .doOnSubscribe { setLoading(true) }
                .subscribeBy(
                    onError = { e ->
                        Timber.d(e, "observeSingleCollection collection failed")
                        setLoading(false)
                        view.showLoading(false)
                        view.showErrorMessage(StringIds.collectionLoadingError)
                    },
                    onNext = { result ->
                        setLoading(false)
                        view.showLoading(false)
                        view.showItems(result.collection.map {
                            // Every collection is wrapped with the same flag and id list from this
                            // combined result. For example, three collections give three mapped
                            // items that share those two values.
                            mapper.map(
                                CollectionDomainModelWrapper(
                                    collection = it,
                                    recipeDownloadEnabled = result.recipeDownloadEnabled,
                                    downloadedRecipeIds = result.downloadedRecipeIds
                                )
                            )
                        })
                    }
                )
        )
    }

    /**
     * Sends a fixed action string through performActionWithLink, with the view as the loading
     * view.
     */
    fun openCollectionManager() {
        performActionWithLink("com.garrorio.evromex.ACTION_START_COLLECTION_MANAGER", loadingView = view)
    }

    /**
     * The argument order must match the source order in combineLatest: created collections,
     * downloaded recipe ids, then the Boolean from collectionListFlowUseCase.
     */
    private object LoadDataResultCombiner : Function3<List<RecipeCollection>, List<String>, Boolean, LoadDataResult> {
        override fun apply(
            created: List<RecipeCollection>,
            downloadedRecipeIds: List<String>,
            recipeDownloadEnabled: Boolean
        ): LoadDataResult {
            return LoadDataResult(
                created,
                downloadedRecipeIds,
                recipeDownloadEnabled
            )
        }
    }

    /**
     * Holds the latest value of each combined source.
     */
    private data class LoadDataResult(
        val collection: List<RecipeCollection>,
        val downloadedRecipeIds: List<String>,
        val recipeDownloadEnabled: Boolean
    )
}
