/*
 * Enumerates four shopping list menu actions, each giving RecipeActionType its title and icon
 * resources and adding a destructive flag.
 */
package app.shoppinglist

import com.garrorio.evromex.R as ResourcesR

import app.recipes2.RecipeActionType

enum class ShoppingListMenuItem(
    override val titleRes: Int,
    override val iconRes: Int,
    val destructive: Boolean
) : RecipeActionType {
    PRINT(
        iconRes = ResourcesR.drawable.ic_print_24px,
        titleRes = ResourcesR.string.shopping_list_print,
        destructive = false
    ),
    SHARE(
        iconRes = ResourcesR.drawable.menu_share_blue,
        titleRes = ResourcesR.string.shopping_list_share,
        destructive = false
    ),
    ORDER_INGREDIENTS(
        iconRes = ResourcesR.drawable.ic_add_shopping_cart,
        titleRes = ResourcesR.string.shopping_list_full,
        destructive = false
    ),
    /**
     * This is the only entry flagged destructive; print, share and order ingredients are not.
     */
    CLEAR_ALL(
        iconRes = ResourcesR.drawable.ic_clear_black_24dp,
        titleRes = ResourcesR.string.shopping_list_clear_shopping_list,
        destructive = true
    )
}
