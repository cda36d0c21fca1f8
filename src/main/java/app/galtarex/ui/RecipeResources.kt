/*
 * Groups the created-recipe string resource ids in one object so callers name them by role; each
 * property is an Int id that becomes text only when a Context resolves it. The first three read
 * link patterns, the next ones label actions and report a delete, and the rest head the creation
 * screens and describe each import failure as a title and message pair.
 */
package app.galtarex.ui

import com.garrorio.evromex.R

/**
 * The string resources of the created-recipe links that [matchesImportPattern],
 * [matchRecipeError] and [matchErrorMessage] read, and of the created-recipe actions.
 */
object RecipeResources {
    val import_pattern = R.string.created_recipe_import_pattern
    /**
     * recipe_error_pattern reads the created-recipe id pattern, while error_message_pattern reads
     * the customer-recipe id pattern; the two are separate resources.
     */
    val recipe_error_pattern = R.string.created_recipe_id_pattern
    val error_message_pattern = R.string.customer_recipe_id_pattern
    /**
     * Seven labels, matching by name the seven icons in ActionResources.
     */
    val action_cook_today = R.string.cook_today
    val action_add_to_my_week = R.string.add_to_my_week
    val action_add_to_shopping_list = R.string.add_to_shopping_list
    val action_add_to_created_recipes = R.string.add_to_created_recipes
    val action_edit = R.string.created_recipe_action_edit
    val action_delete = R.string.created_recipe_action_delete
    val action_report = R.string.created_recipe_action_report
    /**
     * The two outcomes of deleting a created recipe.
     */
    val delete_recipe_success = R.string.created_recipe_delete_success
    val delete_recipe_error = R.string.created_recipe_delete_error

    // The creation screens' headlines and the import errors' titles and messages.
    val create_headline = R.string.created_recipe_create_headline
    /**
     * Create, import and add each have a headline and a subheadline.
     */
    val create_subheadline = R.string.created_recipe_create_subheadline
    val import_headline = R.string.created_recipe_import_headline
    val import_subheadline = R.string.created_recipe_import_subheadline
    val add_headline = R.string.created_recipe_add_headline
    val add_subheadline = R.string.created_recipe_add_subheadline
    /**
     * The import error screen's button label, followed by a generic error text.
     */
    val import_error_button = R.string.created_recipe_import_error_button
    val import_error_generic = R.string.created_recipe_import_error_generic
    /**
     * The pairs below cover, in order: a source that is not allowed, the limit for unsubscribed
     * and for subscribed customers, another customer's recipe, an unavailable recipe, the
     * customer's own public recipe, and any other case.
     */
    val import_error_source_not_allowed_title = R.string.created_recipe_import_error_source_not_allowed_title
    val import_error_source_not_allowed_message = R.string.created_recipe_import_error_source_not_allowed_message
    val import_error_limit_unsubscribed_title = R.string.created_recipe_import_error_limit_unsubscribed_title
    val import_error_limit_unsubscribed_message = R.string.created_recipe_import_error_limit_unsubscribed_message
    val import_error_limit_subscribed_title = R.string.created_recipe_import_error_limit_subscribed_title
    val import_error_limit_subscribed_message = R.string.created_recipe_import_error_limit_subscribed_message
    val import_error_other_customers_recipe_title = R.string.created_recipe_import_error_other_customers_recipe_title
    val import_error_other_customers_recipe_message = R.string.created_recipe_import_error_other_customers_recipe_message
    val import_error_unavailable_recipe_title = R.string.created_recipe_import_error_unavailable_recipe_title
    val import_error_unavailable_recipe_message = R.string.created_recipe_import_error_unavailable_recipe_message
    val import_error_own_public_recipe_title = R.string.created_recipe_import_error_own_public_recipe_title
    val import_error_own_public_recipe_message = R.string.created_recipe_import_error_own_public_recipe_message
    val import_error_other_title = R.string.created_recipe_import_error_other_title
    val import_error_other_message = R.string.created_recipe_import_error_other_message
}
