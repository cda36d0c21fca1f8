/*
 * Groups one widget id with its recipe count and recipe view models.
 */
package app.widget3

data class LatestRecipeWidgetViewModel(
    val widgetId: Int,
    val amountOfRecipes: Int,
    val recipeViewModels: List<LatestRecipeViewModel>
)
