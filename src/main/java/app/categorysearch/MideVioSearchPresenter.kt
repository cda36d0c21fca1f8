/*
 * Drives a search screen: each text passed to onSearchTextChanged goes into a BehaviorSubject, and
 * onStart builds a chain that pairs the latest query with the latest flags, runs two searches
 * zipped together, merges them into one CollectionViewModel and hands it to the view. Each
 * switchMap drops the work for an older query or flag value once a newer one arrives. The
 * subscription is held in disposables from BasePresenter. The action-sheet methods forward to
 * MideVioActionHandler, passing this presenter as both listeners.
 */
package app.categorysearch

import app.collection.model.CollectionViewModel
import app.collection.model.RecipeListItem
import app.collection2.CollectionFlagsUseCase
import app.di4.RecipeActionListener
import app.presentation.base.BasePresenter
import app.presentation.base.MvpPresenterParams
import app.recipe3.MideVioActionHandler
import app.recipe3.MideVioActions
import app.recipes.collections.CollectionsRecipeRepository
import app.resources2.StringIds
import app.ui.extensions.flowableIoToMain
import app.ui.extensions.showErrorMessage
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import cookbook.model.RecipeCollection
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.subjects.BehaviorSubject
import renrivex.SearchResultCollectionWrapper
import timber.log.Timber

/**
 * RecipeActionListener and MideVioActions are implemented by delegating to onRecipeActionImpl and
 * mideVioActionImpl, which lets showRecipeActionSheet pass this presenter for both.
 */
class MideVioSearchPresenter(
    private val view: MideVioSearchView,
    private val searchUseCase: CollectionsRecipeRepository,
    private val myRecipesFeatureToggleUseCase: CollectionFlagsUseCase,
    private val searchGaltaRexResultAsCollectionWrapper: SearchResultCollectionWrapper,
    private val mapper: MideVioSearchMapper,
    private val mideVioActionHandler: MideVioActionHandler,
    onRecipeActionImpl: RecipeActionListener,
    mideVioActionImpl: MideVioActions,
    mvpPresenterParams: MvpPresenterParams
) : BasePresenter(mvpPresenterParams, view), RecipeActionListener by onRecipeActionImpl,
    MideVioActions by mideVioActionImpl {

    /**
     * A BehaviorSubject replays its latest query to each new subscriber, so text sent before
     * onStart, or before a later onStart, is searched as soon as the chain subscribes.
     */
    private val searchQueryRelay = BehaviorSubject.create<String>()

    override fun onStart() {
        super.onStart()

        val sharedSearch =
            searchQueryRelay.toFlowable(BackpressureStrategy.LATEST)
                .switchMap {
                    // Every flag emission re-pairs the current query, so toggling the flags
                    // re-runs that query's search.
                    myRecipesFeatureToggleUseCase.observeFlags()
                        .map { flags -> Pair(it, flags) }
                }
                .switchMap { (query, flags) ->
                    val searchEmpty = flags.isEnabled && query.isEmpty()
                    // A failed search ends only its own query: the view hears of it on the main
                    // thread, and the next query searches again.
                    searchRecipes(query, searchEmpty).map { result -> Pair(result, flags) }
                        .onErrorResumeNext { error: Throwable ->
                            Completable.fromAction { onLoadSearchError(error) }.subscribeOn(AndroidSchedulers.mainThread()).toFlowable()
                        }
                }
                .map { (result, _) ->
                    val (useFeatureToggleEnabled, collections, galtaRex) = result
                    // The flags are dropped here, and the Boolean kept is the searchEmpty value
                    // carried in the Triple.
                    Pair(
                        useFeatureToggleEnabled,
                        buildViewModel(useFeatureToggleEnabled, collections, galtaRex)
                    )
                }

        // Only an error outside a query's search (the flags, the view model) ends this chain.
        disposables.add(
            sharedSearch.flowableIoToMain().subscribeBy(
                onError = { onLoadSearchError(it) },
                onNext = { onLoadSearchSuccess(it) }
            )
        )
    }

    private fun searchRecipes(
        query: String,
        searchEmpty: Boolean
    ): Flowable<Triple<Boolean, List<RecipeCollection>, CollectionViewModel>> {
        // zip pairs the nth emission of each source, so a result appears only once both searches
        // have emitted. The first Triple element is searchEmpty, which later steps receive as
        // useFeatureToggleEnabled.
        val zipped = Flowable.zip(
            searchUseCase.searchRecipes(query, searchEmpty),
            searchGaltaRexResultAsCollectionWrapper.execute(query),
            BiFunction { collection, mideVio -> Triple(searchEmpty, collection, mideVio) }
        )
        return zipped
    }

    private fun onLoadSearchSuccess(result: Pair<Boolean, CollectionViewModel>) {
        Timber.d("load search success")

        val (useFeatureToggleEnabled, searchResult) = result
        // The empty state is updated only when that Boolean is false; for example, with no merged
        // items it gets showEmptyState(true).
        if (!useFeatureToggleEnabled) {
            view.showEmptyState(searchResult.items.isEmpty())
        }
        view.showCollections(searchResult)
    }

    private fun onLoadSearchError(throwable: Throwable) {
        Timber.e(throwable, "load search failed")
        throwable.showErrorMessage(view, StringIds.genericError)
    }

    /**
     * Can be called before onStart; the subject keeps only the latest text.
     */
    fun onSearchTextChanged(searchText: String) {
        searchQueryRelay.onNext(searchText)
    }

    private fun buildViewModel(
        useFeatureToggleEnabled: Boolean,
        collections: List<RecipeCollection>,
        galtaRex: CollectionViewModel
    ): CollectionViewModel {
        // Only the first collection is mapped and the others are ignored; an empty list makes
        // first() throw NoSuchElementException.
        val collectionsVm = mapper.map(collections.first())
        // Both sort paths cast every item to RecipeListItem.RecipeItem, so any other item type throws
        // ClassCastException.
        return if (!useFeatureToggleEnabled) {
            // Merge both result sets, sorted by recipe title
            collectionsVm.copy(
                items = (collectionsVm.items + galtaRex.items).sortedBy { (it as RecipeListItem.RecipeItem).title }
            )
        } else {
            // Non-empty results get the recently viewed header in front
            if (useFeatureToggleEnabled && collections.isNotEmpty() && collections.firstOrNull()?.isNotEmpty() == true) {
                // This path leaves out the galtaRex items and sorts only the collection's own
                // recipes behind the header.
                collectionsVm.copy(
                    items = listOf(RecipeListItem.RecentlyViewedHeaderItem()) + collectionsVm.items.sortedBy { (it as RecipeListItem.RecipeItem).title }
                )
            } else {
                // Reached when the first collection is empty; it is returned unsorted and without
                // a header.
                collectionsVm
            }
        }
    }

    // region action sheet
    override fun getScreenName(): String = "myrecipes_search"

    fun showRecipeActionSheet(
        activity: MvpActivity,
        recipeId: String,
        recipeTitle: String,
        trackCancel: () -> Unit,
        onRecipeDeleted: () -> Unit
    ) {
        // The sheet's subscription is kept in disposables, and both its outcomes are only logged.
        disposables.add(
            mideVioActionHandler.showActionSheet(
                activity = activity,
                onRecipeAction = this,
                onMideVioAction = this,
                recipeId = recipeId,
                recipeTitle = recipeTitle,
                trackCancel = trackCancel,
                onRecipeDeleted = onRecipeDeleted,
                pageName = "\u5206\u7c7b\u641c\u7d22"
            )
                .subscribeBy(
                    { onActionSheetError(it) },
                    { onActionSheetSuccess() })
        )
    }

    private fun onActionSheetError(throwable: Throwable) {
        Timber.e(throwable, "show action sheet failed")
    }

    private fun onActionSheetSuccess() {
        Timber.d("show action sheet success")
    }

    // endregion action sheet
}
