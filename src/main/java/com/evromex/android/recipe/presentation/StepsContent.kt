/*
 * Draws the recipe's grouped preparation steps by handing stepGroupViewModel to StepsPresentation
 * from renderContent.
 */
package com.evromex.android.recipe.presentation

import androidx.compose.runtime.Composable
import recipe.presentation.RecipeViewModel
import ui.recipe.steps.StepsPresentation

class StepsContent(private val recipe: RecipeViewModel) {

    @Composable
    fun renderContent() {
        StepsPresentation(steps = recipe.stepGroupViewModel)
    }
}
