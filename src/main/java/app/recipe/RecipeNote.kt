/*
 * Holds a user's text note on a recipe, with its creation and modification times.
 */
package app.recipe

import java.util.Date

data class RecipeNote(
    val noteId: String,
    val userId: String,
    val recipeId: String,
    val text: String,
    val modifiedAt: Date,
    val createdAt: Date,
)
