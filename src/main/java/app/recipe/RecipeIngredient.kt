/*
 * Describes one recipe ingredient with its quantity, unit, preparation and shopping category. It
 * may nest an alternative ingredient of the same type.
 */
package app.recipe

data class RecipeIngredient(
    val ingredientIcon: String? = null,
    val ingredientNotation: String,
    val ingredientRef: String,
    val preparation: String?,
    val quantity: Quantity?,
    val unitNotation: String?,
    val optional: Boolean,
    val localId: String,
    val alternativeIngredient: RecipeIngredient? = null,
    val shoppingCategoryRef: String,
)
