package app.galtarex.ui

import com.garrorio.evromex.R

/**
 * The string resources of the created-recipe links that [matchesImportPattern],
 * [matchRecipeError] and [matchErrorMessage] read.
 */
object RecipeResources {
    val import_pattern = R.string.created_recipe_import_pattern
    val recipe_error_pattern = R.string.created_recipe_id_pattern
    val error_message_pattern = R.string.customer_recipe_id_pattern
}
