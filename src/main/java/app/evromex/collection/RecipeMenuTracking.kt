/*
 * Handles a recipe menu choice by calling the matching presenter callback and then recording a
 * collection_recipe_interaction event. Each known content value triggers one presenter call and
 * picks a RecipeInteraction. Both remove variants and ADD_BOOKMARK call the same toggle and differ
 * only in the event they record. Unknown values are logged and not tracked.
 */
package app.evromex.collection

import app.analytics.RecipeInteraction
import app.di4.RecipeActionListener
import app.logging.Logger
import app.recipes2.AddToListAction
import app.recipes2.BookmarkAction
import app.recipes2.CookTodayAction
import app.recipes2.CreatedRecipesAction
import app.recipes2.RecipeActionItem
import com.garrorio.uicomponents.android.LoadingView

fun RecipeActionItem.trackMenuAction(
    presenter: RecipeActionListener,
    recipeId: String,
    recipeTitle: String,
    loadingView: LoadingView? = null,
    trackingData: Map<String, String>? = null
) {
    // Assigned exactly once in each branch of the when, and it stays null only for unknown
    // content.
    val eventItemName: RecipeInteraction?
    when (content) {
        CookTodayAction.COOK_TODAY -> {
            presenter.onCookTodayClicked(recipeId, loadingView, null)
            eventItemName = RecipeInteraction.VALUE_RECIPE_INTERACTION_COOK_TODAY
        }
        AddToListAction.ADD_TO_MY_WEEK -> {
            presenter.onAddToMyWeekClicked(recipeId, recipeTitle, loadingView, null)
            eventItemName = RecipeInteraction.VALUE_RECIPE_INTERACTION_ADD_TO_MY_WEEK
        }
        AddToListAction.ADD_TO_COLLECTION -> {
            presenter.onAddToCollectionClicked(recipeId, loadingView)
            eventItemName = RecipeInteraction.VALUE_RECIPE_INTERACTION_ADD_TO_COLLECTION
        }
        AddToListAction.ADD_TO_SHOPPING_LIST -> {
            presenter.onAddToShoppingListClicked(recipeId, loadingView, null)
            eventItemName = RecipeInteraction.VALUE_RECIPE_INTERACTION_ADD_TO_SHOPPING_LIST
        }
        BookmarkAction.ADD_BOOKMARK -> {
            presenter.onToggleBookmarkState(recipeId, loadingView, null)
            eventItemName = RecipeInteraction.VALUE_RECIPE_INTERACTION_ADD_BOOKMARK
        }
        BookmarkAction.REMOVE_CIRCLE_HIGHLIGHTED,
        BookmarkAction.REMOVE_BOOKMARK_HIGHLIGHTED -> {
            presenter.onToggleBookmarkState(recipeId, loadingView, null)
            eventItemName =
                RecipeInteraction.VALUE_RECIPE_INTERACTION_REMOVE_BOOKMARK
        }
        CreatedRecipesAction.ADD_TO_CREATED_RECIPES_ACTION -> {
            // This is the only action that does not pass the loading view to the presenter.
            presenter.onAddToCreatedRecipesClicked(recipeId, null)

            eventItemName = RecipeInteraction.EVENT_RECIPE_INTERACTION_ADD_TO_CREATED_RECIPES
        }
        else -> {
            // Returns null so that nothing is sent to analytics for an unrecognized option.
            Logger.log("Invalid menu option $content")
            eventItemName = null
        }
    }

    if (eventItemName != null) {
        // Adding more context to tracking data - in order to indicate the "source" screen
        val analyticsData = trackingData?.toMutableMap()?.apply {
            // An existing page_source value is copied into page_name. Without one, a fixed
            // fallback literal is used.
            val pageSource = get("page_source") ?: "Global\u9875\u9762"
            put("page_name", pageSource)
        }
        presenter.trackRecipeInteraction(
            recipeId,
            recipeTitle,
            "collection_recipe_interaction",
            eventItemName,
            analyticsData
        )
    }
}
