package app.planner

/**
 * True only when recipeSource is non-null; its content is never checked.
 */
val PlannedRecipe.hasRecipeSource get() = recipeSource != null
