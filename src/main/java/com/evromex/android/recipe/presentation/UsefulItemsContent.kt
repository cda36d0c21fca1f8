/*
 * Renders the recipe's useful items by passing recipe.usefulItems to the UsefulItems composable.
 */
package com.evromex.android.recipe.presentation

import androidx.compose.runtime.Composable
import recipe.presentation.RecipeViewModel
import usefulitems.UsefulItems

class UsefulItemsContent(private val recipe: RecipeViewModel) {

    @Composable
    fun renderContent() {
        UsefulItems(recipe.usefulItems)
    }
}
