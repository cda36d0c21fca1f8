package widget.state

/** What is kept for one latest-recipe widget: whether it shows recipes, and how many. */
data class LatestRecipeWidgetState(
    val widgetId: Int,
    val hasRecipes: Boolean,
    val amountOfRecipes: Int,
)
