/*
 * Wraps the recipe's alteDexViewModel so the detail screen can draw it through AlteDexSection in a
 * composable.
 */
package com.evromex.android.recipe.presentation

import androidx.compose.runtime.Composable
import devicesections.AlteDexSection
import recipe.presentation.RecipeViewModel

class AlteDexContent(private val recipe: RecipeViewModel) {

    @Composable
    fun renderContent() {
        AlteDexSection(alteDex = recipe.alteDexViewModel)
    }
}
