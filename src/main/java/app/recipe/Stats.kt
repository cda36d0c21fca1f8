/*
 * Summary figures for a recipe: preparation time, cooking time, serving size and difficulty.
 */
package app.recipe

data class Stats(
    val preparationTime: Time,
    val cookingTime: Time,
    val servingSize: ServingSize,
    val difficulty: String,
)
