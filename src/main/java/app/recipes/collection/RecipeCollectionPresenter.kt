/*
 * Presenter for importing a recipe collection. It loads information for the given recipe IDs
 * through the aggregator, with loading shown on the view. It maps the result with
 * RecipeCollectionMapper and shows it, or shows an error and finishes the view. It also opens the
 * collection manager through the delegated RecipeActionListener and logs an analytics event.
 */
package app.recipes.collection

import app.evromex.collection.CollectionMessage
import app.di4.RecipeActionListener
import app.presentation.base.BasePresenter
import app.presentation.base.MvpPresenterParams
import app.recipe.rating.RatingAggregator
import app.ui.extensions.showLoadingWhileSingle
import app.ui.extensions.singleIoToMain
import com.evromex.android.myrecipes.presentation.collection.manager.CollectionManagerDetailInfo
import io.reactivex.rxjava3.kotlin.subscribeBy
import search.model.SearchResult
import timber.log.Timber

class RecipeCollectionPresenter(
    private val view: CollectionImportView,
    private val loadRecipesInformationUseCase: RatingAggregator,
    private val mapper: RecipeCollectionMapper,
    private val mvpPresenterParams: MvpPresenterParams,
    onRecipeActionImpl: RecipeActionListener) : BasePresenter(mvpPresenterParams, view), RecipeActionListener by onRecipeActionImpl {

    fun loadRecipeInformation(recipeIds: List<String>) {
        // The subscription is added to the inherited disposables, so it is disposed together with
        // the presenter's other work.
        disposables.add(loadRecipesInformationUseCase.aggregate(recipeIds)
            .singleIoToMain()
            .showLoadingWhileSingle(view)
            .subscribeBy(::onLoadInformationError, ::onLoadInformationSuccess))
    }

    private fun onLoadInformationError(t: Throwable) {
        Timber.d(t, "error while loading recipe information")
        view.showError(CollectionMessage.loadRecipesError)
        // Finishing right after the message closes the screen, so a failed load never leaves an
        // empty collection shown.
        view.finish()
    }

    private fun onLoadInformationSuccess(content: List<SearchResult>) {
        with(mapper.toViewModel(content)) {
            view.showCollection(this)
        }
    }

    fun openCollectionManager(recipeIds: List<String>, title: String?) {
        // performAction comes from the delegated onRecipeActionImpl. A null title is passed
        // through unchanged.
        performAction(
            actionId = "com.garrorio.evromex.ACTION_START_COLLECTION_MANAGER",
            detailId = CollectionManagerDetailInfo(recipeIds, title = title)
        )
        // The event is logged right after performAction is called, with no parameters.
        with(mvpPresenterParams) { eventTracker.logEventWithParams("import_collection_rename") }
    }
}
