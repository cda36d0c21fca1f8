/*
 * Abstract presenter that handles every recipe action callback by handing it, with the same
 * arguments, to an injected RecipeActionListener, and returns whatever that listener returns.
 * Subclasses therefore get the whole listener behaviour without writing any of it. The class adds
 * two things of its own: a LoadingView that drives the bookmarks view's spinner, and a helper that
 * logs a failed collection fetch before showing an error.
 */
package app.bookmarks2

import app.analytics.RecipeInteraction
import app.di4.BookmarkCallback
import app.di4.RecipeActionListener
import app.presentation.base.BasePresenter
import app.presentation.base.MvpPresenterParams
import app.resources2.StringIds
import app.ui.extensions.showErrorMessage
import timber.log.Timber
import com.garrorio.uicomponents.android.LoadingView

abstract class RecipeActionPresenter(
    private val view: BookmarksView,
    private val onRecipeActionImpl: RecipeActionListener,
    mvpPresenterParams: MvpPresenterParams
) : BasePresenter(mvpPresenterParams, view), RecipeActionListener {
    /**
     * Adapter that lets components which only accept a LoadingView toggle the loading state of
     * this presenter's BookmarksView without holding a reference to the view.
     */
    val collectionListener: LoadingView = object : LoadingView {
        override fun showLoading(value: Boolean) = view.showLoading(value)
    }

    /**
     * Every override in this class passes its arguments unchanged to onRecipeActionImpl, so the
     * delegate alone decides the result, the loading handling and the callback use.
     */
    override fun onToggleBookmarkState(
        recipeId: String,
        loadingView: LoadingView?,
        callback: BookmarkCallback?,
    ) = onRecipeActionImpl.onToggleBookmarkState(recipeId, loadingView, callback)

    override fun onAddToMyWeekClicked(recipeId: String, title: String?, loadingView: LoadingView?, source: String?) =
        onRecipeActionImpl.onAddToMyWeekClicked(recipeId, title, loadingView, source)

    override fun trackRecipeInteraction(
        recipeId: String,
        recipeTitle: String,
        eventName: String,
        eventType: RecipeInteraction?,
        customValues: Map<*, *>?,
    ) = onRecipeActionImpl.trackRecipeInteraction(recipeId, recipeTitle, eventName, eventType, customValues)

    override fun onAddToShoppingListClicked(recipeId: String, loadingView: LoadingView?, source: String?) =
        onRecipeActionImpl.onAddToShoppingListClicked(recipeId, loadingView, source)

    override fun onAddToCreatedRecipesClicked(recipeId: String, screenName: String?) =
        onRecipeActionImpl.onAddToCreatedRecipesClicked(recipeId, screenName)

    override fun onAddToCollectionClicked(recipeId: String, loadingView: LoadingView?) =
        onRecipeActionImpl.onAddToCollectionClicked(recipeId, loadingView)

    override fun onCookTodayClicked(recipeId: String, loadingView: LoadingView?, source: String?) =
        onRecipeActionImpl.onCookTodayClicked(recipeId, loadingView, source)

    override fun onCustomAction(recipeId: String, onBookmarkStateLoadedListener: Function1<*, *>?) =
        onRecipeActionImpl.onCustomAction(recipeId, onBookmarkStateLoadedListener)

    override fun onCustomFunction(recipeId: String, onStateLoadedListener: Function2<*, *, *>?) =
        onRecipeActionImpl.onCustomFunction(recipeId, onStateLoadedListener)

    override fun onSharedContent(eventName: String, parameters: Map<*, *>?, recipeId: String) =
        onRecipeActionImpl.onSharedContent(eventName, parameters, recipeId)

    /**
     * Always logs the throwable first; only the way the error is shown depends on showDialog.
     */
    fun showCollectionFetchError(throwable: Throwable, showDialog: Boolean) {
        Timber.e(throwable, "Failed to fetch collection")
        // With showDialog true, the throwable itself goes to showErrorMessage along with the view.
        // Otherwise the view receives only the string id, and the throwable's details are not
        // passed on.
        if (showDialog) {
            throwable.showErrorMessage(view, StringIds.collectionFetchError)
        } else {
            view.showErrorMessage(StringIds.collectionFetchError)
        }
    }
}
