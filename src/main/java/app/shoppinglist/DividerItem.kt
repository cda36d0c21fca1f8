/*
 * Declares the list's single divider row, which has a fixed stable id and the divider view type.
 */
package app.shoppinglist

sealed class DividerItem : ShoppingListBaseItem {
    data object Divider : DividerItem()

    override val stableId = "divider"
    override val viewType = ShoppingListViewTypes.TYPE_DIVIDER
}
