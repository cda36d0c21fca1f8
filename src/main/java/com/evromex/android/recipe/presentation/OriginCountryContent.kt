/*
 * Renders the recipe's origin country by passing recipe.originCountry to the OriginCountry
 * composable inside renderContent.
 */
package com.evromex.android.recipe.presentation

import androidx.compose.runtime.Composable
import recipe.presentation.OriginCountry
import recipe.presentation.RecipeViewModel

class OriginCountryContent(private val recipe: RecipeViewModel) {

    @Composable
    fun renderContent() {
        OriginCountry(recipe.originCountry)
    }
}
