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
            collections = recipe.getInCollections(),
            onCollectionClicked = { collectionId, collectionTitle ->
                addToCollection(activity, collectionId, collectionTitle)
            }
        )
    }

    /**
     * Tells the presenter which collection was tapped, passing both id and title, then records the
     * click under a fixed label.
     */
    private fun addToCollection(
        activity: RecipeDetailActivity,
        collectionId: String,
        collectionTitle: String
    ) {
        activity.presenter.onCollectionClicked(collectionId, collectionTitle)
        activity.trackRecipeClickStatic("", "还收录在")
    }
}
