/*
 * Serving size of a recipe: an optional quantity and unit, plus an optional comment.
 */
package app.recipe

data class ServingSize(
    val quantity: Quantity?,
    val unitNotation: String?,
    val comment: String?,
)
