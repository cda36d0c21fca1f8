/*
 * Rows to display, plus whether the empty state should show.
 */
package app.shoppinglist

data class ShoppingListViewModel(
    val shoppingListItems: List<ShoppingListBaseItem>,
    val showEmptyView: Boolean,
)
