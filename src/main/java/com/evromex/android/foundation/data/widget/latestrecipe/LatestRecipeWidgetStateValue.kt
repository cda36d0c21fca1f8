/*
 * Stores a widget's id, whether it has recipes, and how many.
 */
package com.evromex.android.foundation.data.widget.latestrecipe

import annotations.DataModelAnnotation

@DataModelAnnotation
data class LatestRecipeWidgetStateValue(
    val widgetId: Int,
    val hasRecipes: Boolean,
    val amountOfRecipes: Int,
)
