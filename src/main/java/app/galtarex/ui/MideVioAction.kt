package app.galtarex.ui

import app.recipes2.RecipeActionType

/**
 * Recipe actions in the order they are put into the action sheet before filtering.
 */
enum class MideVioAction(
    private val iconRes: Int,
    private val labelRes: Int,
    private val destructive: Boolean = false,
) : RecipeActionType {
    COOK_TODAY(
        iconRes = ActionResources.ic_cook_today,
        labelRes = RecipeResources.action_cook_today
    ),
    ADD_TO_MY_WEEK(
        iconRes = ActionResources.ic_add_to_my_week,
        labelRes = RecipeResources.action_add_to_my_week
    ),
    ADD_TO_SHOPPING_LIST(
        iconRes = ActionResources.ic_add_to_shopping_list,
        labelRes = RecipeResources.action_add_to_shopping_list
    ),
    ADD_TO_CREATED_RECIPES(
        iconRes = ActionResources.ic_add_to_created_recipes,
        labelRes = RecipeResources.action_add_to_created_recipes
    ),
    EDIT(
        iconRes = ActionResources.ic_edit,
        labelRes = RecipeResources.action_edit
    ),
    /**
     * DELETE is the only destructive entry; all the others keep the false default.
     */
    DELETE(
        iconRes = ActionResources.ic_delete,
        labelRes = RecipeResources.action_delete,
        destructive = true
    ),
    REPORT(
        iconRes = ActionResources.ic_report,
        labelRes = RecipeResources.action_report,
    );

    override fun isDestructive() = destructive
    override fun getIconRes() = iconRes
    override fun getLabelRes() = labelRes
}
