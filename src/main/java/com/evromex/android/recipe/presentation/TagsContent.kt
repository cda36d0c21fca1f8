/*
 * Lists the recipe's tags; tapping one asks the activity's presenter to open a hashtag search for
 * that tag and then records the click.
 */
package com.evromex.android.recipe.presentation

import androidx.compose.runtime.Composable
import recipe.presentation.RecipeViewModel
import tags.TagsPresentation as TagsSection

class TagsContent(
    private val recipe: RecipeViewModel,
    private val activity: RecipeDetailActivity
) {

    @Composable
    fun renderContent() {
        TagsSection(
            tags = recipe.tags,
            onTagClick = {
                searchSimilarRecipes(activity, it)
            }
        )
    }

    private fun searchSimilarRecipes(activity: RecipeDetailActivity, tag: String) {
        activity.presenter.openHashtagSearch(tag)
        activity.trackRecipeClick("", "寻找相似的菜肴")
    }
}
