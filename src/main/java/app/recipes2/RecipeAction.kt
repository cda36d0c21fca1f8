/*
 * Gathers five recipe actions in one enum, repeating the icon and title pairs of CookTodayAction,
 * AddToListAction and CreatedRecipesAction. No constant is highlighted. As a separate enum type,
 * its constants never equal those of the single-purpose enums.
 */
package app.recipes2

import app.resources2.DrawableIds
import app.resources2.StringIds

enum class RecipeAction(
    override val titleRes: Int,
    override val iconRes: Int,
    private val highlighted: Boolean = false
): RecipeActionType {
    COOK_TODAY(
        iconRes = DrawableIds.ic_cook_today,
        titleRes = StringIds.cook_today
    ),
    ADD_TO_COLLECTION(
        iconRes = DrawableIds.ic_add_to_collection,
        titleRes = StringIds.add_to_collection
    ),
    ADD_TO_MY_WEEK(
        iconRes = DrawableIds.ic_add_to_my_week,
        titleRes = StringIds.add_to_my_week
    ),
    ADD_TO_SHOPPING_LIST(
        iconRes = DrawableIds.ic_add_to_shopping_list,
        titleRes = StringIds.add_to_shopping_list
    ),
    ADD_TO_CREATED_RECIPES_ACTION(
        iconRes = DrawableIds.ic_created_recipes,
        titleRes = StringIds.add_to_created_recipes
    );

    override fun isHighlighted(): Boolean {
        return highlighted
    }
}
