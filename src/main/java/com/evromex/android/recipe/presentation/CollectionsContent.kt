/*
 * Shows the collections that contain the recipe; when one is tapped, it asks the activity's
 * presenter to open that collection and then records the click through the activity.
 */
package com.evromex.android.recipe.presentation

import androidx.compose.runtime.Composable
import app.incollections.InCollectionsPresentation
import recipe.presentation.RecipeViewModel

class CollectionsContent(
    private val recipe: RecipeViewModel,
    private val activity: RecipeDetailActivity
) {

    @Composable
    fun renderContent() {
        InCollectionsPresentation(
            collectionsList = recipe.inCollections,
            onItemClick = { collectionId, collectionTitle ->
                addToCollection(activity, collectionId, collectionTitle.orEmpty())
            }
        )
    }

    private fun addToCollection(
        activity: RecipeDetailActivity,
        collectionId: String,
        collectionTitle: String
    ) {
        activity.presenter.openCollection(collectionId, collectionTitle)
        // The click is tracked only after the presenter has been asked to open the collection.
        activity.trackRecipeClick("", "还收录在")
    }
}
