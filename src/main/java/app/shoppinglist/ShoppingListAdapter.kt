package app.shoppinglist

import android.view.View

class ShoppingListAdapter : BaseShoppingListAdapter() {

    /**
     * Header, empty and divider rows get their own holders. Every other view type, recipe items included,
     * falls back to ItemViewHolder.
     */
    override fun createViewHolder(viewType: Int, view: View): BaseShoppingListAdapter.ViewHolder =
        when (viewType) {
            ShoppingListViewTypes.TYPE_ITEMS_HEADER -> BaseShoppingListAdapter.HeaderViewHolder(view)
            ShoppingListViewTypes.emptyItem -> BaseShoppingListAdapter.EmptyViewHolder(view)
            ShoppingListViewTypes.TYPE_DIVIDER -> BaseShoppingListAdapter.EmptyViewHolder(view)
            else -> ItemViewHolder(view)
        }
}
