/*
 * Menu actions for the shopping list, giving icon and title resources through RecipeActionType;
 * entries default to disabled.
 */
package app.shoppinglist

import com.garrorio.evromex.R

import app.recipes2.RecipeActionType

internal enum class ShoppingListAction(
    override val iconRes: Int,
    override val titleRes: Int,
    override val isEnabled: Boolean = false,
) : RecipeActionType {
    REDUCE_COUNT(
        iconRes = R.drawable.ic_quantity_minus,
        titleRes = R.string.shopping_list_reduce_item_quantity,
    ),
}
