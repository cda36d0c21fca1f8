package app.galtarex.ui

import com.garrorio.evromex.R

/**
 * The icons of the created-recipe action sheet entries ([MideVioAction]).
 */
object ActionResources {
    val ic_cook_today = R.drawable.ic_cook_today
    val ic_add_to_my_week = R.drawable.ic_add_to_my_week
    val ic_add_to_shopping_list = R.drawable.ic_add_to_shopping_list
    val ic_add_to_created_recipes = R.drawable.ic_created_recipes
    val ic_edit = R.drawable.ic_created_recipe_edit
    val ic_delete = R.drawable.ic_created_recipe_delete
    val ic_report = R.drawable.ic_created_recipe_report

    // The pictures of the creation screens: create, import and the import error.
    val recipeImage = R.drawable.created_recipe_create_image
    val importRecipeImage = R.drawable.created_recipe_import_image
    val import_error_image = R.drawable.created_recipe_import_error_image
    val IMAGE = R.drawable.created_recipe_add_image

    // The label of the editor's remove-image entry.
    val removeImage = R.string.created_recipe_remove_image
}
