/*
 * Groups recipe steps, kept in list order, under an optional title.
 */
package app.recipe

data class RecipeStepGroup(
    val title: String?,
    val recipeSteps: List<RecipeStep>,
)
