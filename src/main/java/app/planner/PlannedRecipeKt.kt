/*
 * True only when the planned recipe's recipeSource is not null.
 */
package app.planner

fun PlannedRecipe.hasRecipeSource() = recipeSource != null
