package app.galtarex.ui

import com.garrorio.evromex.R

/**
 * The string resources of the created-recipe links that [matchesImportPattern],
 * [matchRecipeError] and [matchErrorMessage] read, and of the created-recipe actions.
 */
object RecipeResources {
    val import_pattern = R.string.created_recipe_import_pattern
    val recipe_error_pattern = R.string.created_recipe_id_pattern
    val error_message_pattern = R.string.customer_recipe_id_pattern
    val action_cook_today = R.string.cook_today
    val action_add_to_my_week = R.string.add_to_my_week
    val action_add_to_shopping_list = R.string.add_to_shopping_list
    val action_add_to_created_recipes = R.string.add_to_created_recipes
    val action_edit = R.string.created_recipe_action_edit
    val action_delete = R.string.created_recipe_action_delete
    val action_report = R.string.created_recipe_action_report
    val delete_recipe_success = R.string.created_recipe_delete_success
    val delete_recipe_error = R.string.created_recipe_delete_error
}
