/*
 * Shows the recommended-recipes section and handles its two clicks: opening a recommended recipe,
 * or opening an action sheet for it. Both clicks send the same tracking event with the current
 * recipe's title and id, which are empty when the presenter has no recipe view model. The two
 * events differ only in click_type. The sheet is built from every RecipeAction plus bookmark and
 * cook-today items. Each tapped item is handed to the activity's handleActionItemClick, and
 * dismissing the sheet clears the presenter's disposables.
 */
package com.evromex.android.recipe.presentation

import privovel.presentation.PrivoVelPresentation as PrivoVelSection
import privovel.presentation.PrivoVelViewModel as PrivoVelItemViewModel
import app.recipes2.RecipeAction
import app.recipes2.RecipeActionItem
import app.recipes2.addBookmarkAction
import app.recipes2.addCookTodayAction
import androidx.compose.runtime.Composable
import com.garrorio.uicomponents.android.LoadingView
import com.garrorio.uicomponents.android.SlidingPopupWindow

/**
 * 推荐食谱内容组件
 */
class RecommendedRecipesContent(
    private val items: List<PrivoVelItemViewModel>,
    private val activity: RecipeDetailActivity,
) {

    @Composable
    fun Content() {
        PrivoVelSection(
            privoVelViewModel = items,
            onRecipeClick = { id, name ->
                onRecommendedRecipeClick(id, name)
            },
            onRecipeMenuClick = { recipeId, recipeName ->
                onRecommendedMoreClick(recipeId, recipeName)
            },
        )
    }

    private fun onRecommendedRecipeClick(recipeId: String, recipeName: String) {
        activity.presenter.openPrivoVel(recipeId, recipeName, activity)
        RecipeDetailActivity.getTrackerOf(activity).trackScreen("YouMayAlsoLikeRecipeClick", mapOf(
            "page_name" to "食谱详情页",
            "recipe_name" to (activity.presenter.getRecipeViewModel()?.title ?: ""),
            "recipe_id" to (activity.presenter.getRecipeViewModel()?.recipeId ?: ""),
            "recommend_recipe_name" to recipeName,
            "recommend_recipe_id" to recipeId,
            "click_type" to "食谱",
        ))
    }

    private fun onRecommendedMoreClick(recipeId: String, recipeName: String) {
        // The sheet opens only from the presenter's callback, once the bookmark state is known,
        // and a null state is passed on as false. The tracking call below sits outside the
        // callback, so it is sent even if the callback never runs.
        activity.presenter.onCustomAction(recipeId) { isBookmarked ->
            showRecommendedRecipes(recipeId, recipeName, isBookmarked == true)
        }
        RecipeDetailActivity.getTrackerOf(activity).trackScreen("YouMayAlsoLikeRecipeClick", mapOf(
            "page_name" to "食谱详情页",
            "recipe_name" to (activity.presenter.getRecipeViewModel()?.title ?: ""),
            "recipe_id" to (activity.presenter.getRecipeViewModel()?.recipeId ?: ""),
            "recommend_recipe_name" to recipeName,
            "recommend_recipe_id" to recipeId,
            "click_type" to "更多",
        ))
    }

    private fun showRecommendedRecipes(recipeId: String, recipeName: String, isBookmarked: Boolean) {
        activity.presenter
        val actions = ArrayList<RecipeActionItem>()
        for (action in RecipeAction.values()) {
            actions.add(RecipeActionItem(action))
        }
        // With dismissOnAction false, tapping an item leaves the sheet open. onDismissBlock runs
        // when the sheet is dismissed.
        activity.showDefaultActionSheet(actionItemList = actions.addBookmarkAction(isBookmarked).addCookTodayAction(),
            onActionItemClick = { popup, action, loadingView ->
                loadRecommendedRecipe(recipeId, recipeName, popup, action, loadingView)
            },
            dismissOnAction = false,
            onDismissBlock = {
                reloadRecommendations()
            })
    }

    private fun loadRecommendedRecipe(
        recipeId: String,
        recipeName: String,
        popup: SlidingPopupWindow,
        action: RecipeActionItem,
        loadingView: LoadingView,
    ) {
        // handleActionItemClick needs the activity as its receiver, hence with(activity). It also
        // receives the loading view for progress and a module name that tags where the action came
        // from.
        with(activity) { action.handleActionItemClick(
            recipeId, recipeName, loadingView,
            moduleName = "你可能还喜欢..."
        ) }
        // The click is tracked with an empty action label, whichever item was tapped.
        activity.trackRecipeClick("", "你可能还喜欢...")
    }

    private fun reloadRecommendations() {
        activity.presenter.getDisposables().clear()
    }
}
