/*
 * Hands the recipe's ingredient view models to the ingredient presentation composable, which is
 * imported under a lowercase alias, for drawing.
 */
package com.evromex.android.recipe.presentation

import androidx.compose.runtime.Composable
import app.ingredients.IngredientPresentation as ingredientPresentation
import recipe.presentation.RecipeViewModel

class IngredientsContent(private val recipe: RecipeViewModel) {

    @Composable
    fun renderContent() {
        ingredientPresentation(recipe.ingredientsViewModels)
    }
}
