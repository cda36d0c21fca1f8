/*
 * Drives a screen that shows one recipe collection. Each public method starts an RxJava chain from
 * an injected use case, runs it through the io-to-main helpers and turns success or failure into
 * calls on the CollectionView; every subscription is added to the inherited disposables container.
 * Loading combines three streams into a CollectionDomainModelWrapper, which the CollectionMapper
 * turns into the view model. Removal, offline marking and sharing report their outcomes as string
 * ids, while move and download requests go out as named broadcast actions. Analytics events go
 * through the event tracker in MvpPresenterParams.
 */
package app.bookmarks2

import app.analytics.CollectionInteraction
import app.collection.model.CollectionDomainModelWrapper
import app.collection.model.CollectionMapper
import app.collection.model.CollectionSource
import app.collection.model.CollectionViewModel
import app.collection.sharing.LoadCollectionSharingUriUseCase
import app.collection2.CollectionFlagsUseCase
import app.collection2.CollectionItemsProvider
import app.collection2.CollectionListFlowUseCase
import app.collection2.CollectionRepositoryRouter
import app.collection2.CollectionSummaryUseCase
import app.collection3.RemoveCollectionUseCase
import app.collection3.RemoveRecipeUseCase
import app.collection4.CollectionItemsUseCase
import app.data.config.DownloadedRecipeIdsUseCase
import app.di4.ActionDispatcher
import app.di4.RecipeActionListener
import app.di4.toActionData
import timber.log.Timber
import io.reactivex.rxjava3.kotlin.subscribeBy
import app.ui.extensions.showErrorMessage as showThrowableMessage
import app.presentation.base.MvpPresenterParams
import app.resources2.StringIds
import app.ui.extensions.completableIoToMain
import app.ui.extensions.flowableIoToMain
import app.ui.extensions.showLoadingWhileFlowable
import app.ui.extensions.singleIoToMain
import com.evromex.android.myrecipes.presentation.list.move.MoveRecipeData
import com.garrorio.uicomponents.android.LoadingView
import cookbook.model.RecipeCollection
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.functions.Function3

class MyRecipesPresenter(
    private val view: CollectionView,
    private val mapper: CollectionMapper,
    private val loadCollectionUseCase: CollectionItemsProvider,
    private val loadDownloadedRecipeIdsUseCase: DownloadedRecipeIdsUseCase,
    private val deleteCollectionUseCase: RemoveCollectionUseCase,
    private val deleteRecipeFromCollectionsUseCase: RemoveRecipeUseCase,
    private val markCollectionForOfflineAvailabilityUseCase: CollectionRepositoryRouter,
    private val removeSavedCollectionUseCase: CollectionItemsUseCase,
    private val isRecipeDownloadEnabledUseCase: CollectionListFlowUseCase,
    private val isCollectionSharingEnabledUseCase: CollectionSummaryUseCase,
    private val loadCollectionSharingUriUseCase: LoadCollectionSharingUriUseCase,
    private val myRecipesFeatureToggleUseCase: CollectionFlagsUseCase,
    private val mvpPresenterParams: MvpPresenterParams,
    onRecipeActionImpl: RecipeActionListener
) : RecipeActionPresenter(
    view,
    onRecipeActionImpl,
    mvpPresenterParams
) {
    /**
     * Reads the sharing flag once as a Single and passes it to the listener on success. On error
     * the failure is only logged and the listener is never called.
     */
    fun loadExportState(onStateLoadedListener: (Boolean) -> Unit) {
        val collectionSharingEnabledStream = isCollectionSharingEnabledUseCase
            .getCollectionSummary()
        val disposable = (
            collectionSharingEnabledStream.singleIoToMain()).subscribeBy(
            onSuccess = onStateLoadedListener,
            onError = {
                Timber.e(it, "error while loading if collection export is enabled")
            }
        )
        disposables.add(disposable)
    }

    fun loadCollection(collectionId: String, listType: CollectionSource? = null, isRefresh: Boolean = false) {
        // A refresh shows the list's own loading indicator instead of the screen's.
        val loadingListener: LoadingView = if (isRefresh) collectionListener else view
        // combineLatest emits nothing until each of the three sources has emitted at least once,
        // then emits again whenever any of them does. So a later change to the downloaded ids or
        // the download flag renders the collection again. Empty lists from the provider are
        // filtered out and never reach the combiner.
        val collectionStream = Flowable.combineLatest(
            loadCollectionUseCase.getCollectionItems(collectionId, listType?.name, isRefresh)
                .filter { collections -> collections.isNotEmpty() },
            loadDownloadedRecipeIdsUseCase.execute(),
            isRecipeDownloadEnabledUseCase.observeCollections(),
            Function3<List<RecipeCollection>, List<String>, Boolean, CollectionDomainModelWrapper> {
                    (collection), downloadedRecipesIds, isDownloadEnabled ->
                CollectionDomainModelWrapper(
                    collection = collection,
                    downloadedRecipeIds = downloadedRecipesIds,
                    recipeDownloadEnabled = isDownloadEnabled
                )
            }
        )
        // Each emission is mapped to a view model, the loading indicator chosen above is hidden,
        // and edit mode is switched on exactly when the mapped collection has no items. Errors go
        // to the inherited showCollectionFetchError together with the refresh flag.
        val disposable = (collectionStream.flowableIoToMain()
                .showLoadingWhileFlowable(loadingListener)).subscribeBy(
            onNext = { collectionWrapper ->
                val collectionViewModel = mapper.map(collectionWrapper)

                loadingListener.showLoading(false)
                view.showMessage(collectionViewModel)
                view.setEditMode(collectionViewModel.items.isEmpty())
            },
            onError = {
                showCollectionFetchError(it, isRefresh)
            }
        )
        disposables.add(disposable)
    }

    /**
     * On success the screen shows a message and then finishes. On failure the error is logged and
     * reported with collectionDeleteError, and the screen stays open.
     */
    fun deleteCollection(collectionId: String) {
        val disposable = (
            deleteCollectionUseCase.removeCollection(collectionId).completableIoToMain()).subscribeBy(
            onComplete = {
                view.showSuccessMessage(StringIds.collectionDeleteSuccess)
                view.finish()
            },
            onError = {
                Timber.e(it, "Failed to delete collection")
                it.showThrowableMessage(view, StringIds.collectionDeleteError)
            }
        )
        disposables.add(disposable)
    }

    /**
     * Packs the ids into MoveRecipeData in the order recipe id, collection id, list type, and
     * hands it to performAction under the move-recipe action name; no stream is subscribed here.
     */
    fun startMoveRecipe(collectionId: String, listType: String, recipeId: String) {
        val data = MoveRecipeData(recipeId, collectionId, listType)
        performAction("com.garrorio.evromex.ACTION_START_MOVE_RECIPE", data)
    }

    /**
     * Chooses how a recipe leaves a list based on the list type. Custom collections remove it
     * through the use case. Bookmark and recently viewed lists dispatch the add-to-bookmark
     * broadcast action with the recipe id. Any other type, MANAGED for example, fails at once with
     * a Feature not implemented error, which deleteRecipeFromCollection reports as
     * recipeRemoveError.
     */
    private fun createRecipeActionCompletable(collection: CollectionViewModel, recipeId: String): Completable {
        return when (collection.listType) {
            CollectionSource.CUSTOM -> deleteRecipeFromCollectionsUseCase.removeRecipe(collection.id, recipeId)
            CollectionSource.BOOKMARK,
            CollectionSource.RECENTLY_VIEWED -> mvpPresenterParams.rxBroadcast.dispatchAction("com.garrorio.evromex.ACTION_ADD_TO_BOOKMARK", recipeId.toActionData())
            else -> Completable.error(Throwable("Feature not implemented"))
        }
    }

    /**
     * Only the user feedback differs between the two outcomes; nothing here reloads the list.
     */
    fun deleteRecipeFromCollection(collection: CollectionViewModel, recipeId: String) {
        val disposable = (
            createRecipeActionCompletable(collection, recipeId).completableIoToMain()).subscribeBy(
            onComplete = {
                view.showSuccessMessage(StringIds.recipeRemoveSuccess)
            },
            onError = {
                Timber.e(it, "Failed to delete recipe")
                it.showThrowableMessage(view, StringIds.recipeRemoveError)
            }
        )
        disposables.add(disposable)
    }

    /**
     * The flag stream is subscribed only after clearCollection completes, so the success handling
     * in onNext never runs for a failed removal. A failure in either step lands in onError with
     * collectionRemoveError. reloadList decides between returning to the collection list state and
     * closing the screen.
     */
    fun removeSavedCollection(collectionId: String, reloadList: Boolean) {
        val disposable = (removeSavedCollectionUseCase.clearCollection(collectionId)
                .andThen(myRecipesFeatureToggleUseCase.observeFlags())
                .flowableIoToMain()).subscribeBy(
            onNext = {
                view.showSuccessMessage(StringIds.collectionRemoveSuccess)
                when (reloadList) {
                    true -> view.loadInitialState("COLLECTION_LIST")
                    false -> view.finish()
                }
            },
            onError = {
                Timber.e(it, "Failed to remove collection")
                it.showThrowableMessage(view, StringIds.collectionRemoveError)
            }
        )
        disposables.add(disposable)
    }

    /**
     * This is a format pattern rather than a finished name; trackScreenWithFormat below forwards a
     * call to the base class only when the argument is non-empty.
     */
    override fun getScreenName(): String? = "myrecipes_%s"

    /**
     * On success the loaded value goes straight to view.showTitle. The list type is sent as its
     * enum name string, as in loadCollection.
     */
    fun loadSharingUri(collectionId: String, listType: CollectionSource) {
        val loadImageUriStream = loadCollectionSharingUriUseCase.load(collectionId, listType.name)
        val disposable = (
            loadImageUriStream.singleIoToMain()).subscribeBy(
            onSuccess = view::showTitle,
            onError = {
                view.showErrorMessage(StringIds.listShareError)
                Timber.e(it, "error while loading sharing uri")
            }
        )
        disposables.add(disposable)
    }

    /**
     * Enabling marks the collection and then dispatches the download-trigger action; disabling
     * only clears the mark. Because of andThen, the download is dispatched only after the marking
     * succeeds. Errors are only logged and never shown to the user, and only the disabling path
     * shows a success message.
     */
    fun updateOfflineAvailability(collectionId: String, listType: CollectionSource, isOfflineAvailable: Boolean) {
        // The download event is logged before the stream is subscribed, so it is recorded even
        // when the marking or the dispatch fails later.
        if (isOfflineAvailable) trackDownloadAction(listType)
        val markForOfflineStream = markCollectionForOfflineAvailabilityUseCase.getCollection(collectionId, isOfflineAvailable)
        val downloadStream = when (isOfflineAvailable) {
            true -> mvpPresenterParams.rxBroadcast.dispatchAction("com.garrorio.evromex.ACTION_TRIGGER_MY_RECIPE_DOWNLOAD", collectionId.toActionData())
            false -> Completable.complete()
        }
        val disposable = (markForOfflineStream
                .andThen(downloadStream)
                .completableIoToMain()).subscribeBy(
            onError = {
                Timber.e(it, "mark collection for offline availability failed")
            },
            onComplete = {
                Timber.i("mark collection for offline availability successful")
                if (!isOfflineAvailable) {
                    view.showSuccessMessage(StringIds.collectionDownloadRemoved)
                }
            }
        )
        disposables.add(disposable)
    }

    /**
     * Maps list types to analytics event names. Types without a name, such as RECENTLY_VIEWED, get
     * an empty string, and the blank check then logs nothing.
     */
    private fun trackDownloadAction(listType: CollectionSource) {
        val eventName = when (listType) {
            CollectionSource.CUSTOM -> "download_usercollection"
            CollectionSource.BOOKMARK -> "download_bookmarks"
            CollectionSource.MANAGED -> "download_cookidoocollection"
            else -> ""
        }
        if (eventName.isNotBlank()) {
            mvpPresenterParams.eventTracker.logEventWithParams(eventName)
        }
    }

    /**
     * Sends the given event name with a single parameter, operation_type, set to the interaction's
     * value.
     */
    fun trackEvent(eventName: String, item: CollectionInteraction) {
        mvpPresenterParams.eventTracker.logEventWithParams(eventName, "operation_type" to item.value)
    }

    /**
     * An empty format argument skips screen tracking entirely.
     */
    override fun trackScreenWithFormat(formatArgument: String, extraArgument: String?) {
        if (formatArgument.length > 0) super.trackScreenWithFormat(formatArgument, extraArgument)
    }
}
