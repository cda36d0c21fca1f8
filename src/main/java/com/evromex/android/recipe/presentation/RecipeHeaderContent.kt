/*
 * Builds the recipe detail header in Compose and routes each header action to the activity given
 * at construction. The main, bookmark and rating actions go through the activity's presenter and
 * then send a click event through trackRecipeClick. The rest call the activity directly.
 */
package com.evromex.android.recipe.presentation

import androidx.compose.runtime.Composable
import recipe.header.RecipeDetailHeader
import recipe.header.RecipeHeaderActions
import recipe.presentation.RecipeViewModel

class RecipeHeaderContent(private val recipe: RecipeViewModel, private val activity: RecipeDetailActivity) {

    @Composable
    fun Content() {
        // If the header passes null, the bookmark handler falls back to this recipe's id. When the
        // title becomes visible, the activity's title is hidden; when it becomes invisible, the
        // activity's title is shown.
        RecipeDetailHeader(
            recipe,
            RecipeHeaderActions(
                onTmVersionClick = {
                    onMainActionClick(
                        activity,
                        recipe
                    )
                }, onBookmarkClick = { onBookmarkClick(activity, it ?: recipe.recipeId) }, onCookTodayClick = { cookToday() }, onMoreClick = { openMoreMenu() }, onRecipeRatingClick = { onRateClick(activity) }, onRecipeTitleVisible = {
                    onExitCookingMode(
                        activity
                    )
                }, onRecipeTitleInvisible = {
                    onEnterCookingMode(
                        activity
                    )
                }),
            // The preview flag: the header takes a click on the rating only when it is false.
            isEnabled = recipe.isPreview
        )
    }

    private fun openMoreMenu() {
        activity.showMoreOptions()
    }

    private fun cookToday() {
        activity.onCookToday()
    }

    private fun onMainActionClick(
        activity: RecipeDetailActivity,
        recipe: RecipeViewModel,
    ) {
        activity.presenter.openDevicesAndAccessories(
            recipe.thermomixVersions,
            recipe.alteDexViewModel
        )
        activity.trackRecipeClick("TM", "页面")
    }

    private fun onEnterCookingMode(activity: RecipeDetailActivity) {
        activity.setTitleVisibility(true)
    }

    /**
     * The tracking label is chosen after addToBookmarks returns, using isBookmarked(): true sends
     * the first label and false sends the second. The event therefore matches the state the
     * presenter reports after the call.
     */
    private fun onBookmarkClick(activity: RecipeDetailActivity, it: String) {
        activity.presenter.addToBookmarks(it, null)
        activity.trackRecipeClick(if (activity.presenter.isBookmarked())
            "添加书签" else "移除书签", "页面")
    }

    private fun onRateClick(activity: RecipeDetailActivity) {
        activity.presenter.showSharingUrl()
        activity.trackRecipeClick("评价", "页面")
    }

    private fun onExitCookingMode(activity: RecipeDetailActivity) {
        activity.setTitleVisibility(false)
    }
}
