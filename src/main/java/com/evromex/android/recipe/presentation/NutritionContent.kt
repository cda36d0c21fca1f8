/*
 * Unlike its siblings, this takes a NutritionItemViewModel directly rather than a recipe and
 * passes it to NutritionPresentation.
 */
package com.evromex.android.recipe.presentation

import androidx.compose.runtime.Composable
import nutrition.NutritionItemViewModel
import nutrition.NutritionPresentation

class NutritionContent(private val nutrition: NutritionItemViewModel) {

    @Composable
    fun renderContent() {
        NutritionPresentation(nutrition)
    }
}
