package app.recipe2

import android.os.Parcelable
import app.data.bookmark.BookmarkRepository
import app.di4.RecipeActionListener
import app.presentation.base.BasePresenter
import app.presentation.base.MvpPresenterParams
import app.presentation.base.MvpView
import app.ui.extensions.singleIoToMain
import cookbook.model.RecipeCollection
import io.reactivex.rxjava3.kotlin.subscribeBy
import logging.Logger

/**
 * The navigation and recipe actions that Compose screens reach through their activity or
 * fragment: actions are dispatched through the presenter, recipe actions through the shared
 * [RecipeActionListener].
 */
open class RecipePresenter(
    params: MvpPresenterParams,
    view: MvpView,
    private val recipeActions: RecipeActionListener,
    private val bookmarkRepository: BookmarkRepository,
) : BasePresenter(params, view) {

    fun navigate(actionId: String, linkIdentifier: String? = null, requestCode: Int = 0) {
        performActionWithLink(actionId, linkIdentifier, index = requestCode)
    }

    fun navigateWithPayload(actionId: String, payload: Parcelable?) {
        navigateTo(actionId, payload)
    }

    fun onAddToCollectionClicked(recipeId: String) = recipeActions.onAddToCollectionClicked(recipeId, null)

    fun onCookTodayClicked(recipeId: String) = recipeActions.onCookTodayClicked(recipeId, null, null)

    fun onAddToCreatedRecipesClicked(recipeId: String) = recipeActions.onAddToCreatedRecipesClicked(recipeId, null)

    fun onAddToMyWeekClicked(recipeId: String) = recipeActions.onAddToMyWeekClicked(recipeId, null, null, null)

    fun onAddToShoppingListClicked(recipeId: String) = recipeActions.onAddToShoppingListClicked(recipeId, null, null)

    fun onToggleBookmarkState(recipeId: String) = recipeActions.onToggleBookmarkState(recipeId, null, null)

    /** Tells whether the recipe is in the user's bookmarks, as stored on the device. */
    fun fetchBookmarkState(recipeId: String, onLoaded: (Boolean) -> Unit) {
        disposables.add(
            bookmarkRepository.syncBookmarks(false)
                .firstOrError()
                .map { collections -> collections.any { it.listType == RecipeCollection.CollectionType.BOOKMARK && it.any { recipe -> recipe.recipeId == recipeId } } }
                .singleIoToMain()
                .subscribeBy(
                    onError = {
                        Logger.error(it, "bookmark state of $recipeId")
                        onLoaded(false)
                    },
                    onSuccess = onLoaded,
                )
        )
    }

    /** The link of the notification center's item that leads to the notification settings. */
    fun getNotificationSetUpUri(): String = NOTIFICATION_SET_UP_URI

    companion object {
        const val NOTIFICATION_SET_UP_URI = "evromex://notifications/setup"
    }
}
