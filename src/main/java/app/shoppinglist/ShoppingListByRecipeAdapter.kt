/*
 * Adapter for the shopping list grouped by recipe. It maps view types to view holders and draws
 * recipe headers as Compose content, whose header clicks and more-menu clicks go to optional
 * callbacks set from outside.
 */
package app.shoppinglist

import theme.setThemedContent
import android.view.View
import androidx.compose.ui.platform.ComposeView
import shoppinglist.presentation.composable.ShoppingListRecipeHeader

class ShoppingListByRecipeAdapter : BaseShoppingListAdapter() {
    private var onSectionClick: ((item: ShoppingListItemModel) -> Unit)? = null
    private var onHeaderClick: ((item: ShoppingListItemModel) -> Unit)? = null

    override fun createViewHolder(viewType: Int, view: View): ViewHolder {
        // Divider rows and empty rows share EmptyViewHolder, and any unlisted type becomes an
        // ItemViewHolder.
        return when (viewType) {
            ShoppingListViewTypes.recipeHeader -> ShoppingListRecipeHeaderItemViewHolder(view)
            ShoppingListViewTypes.TYPE_ITEMS_HEADER -> HeaderViewHolder(view)
            ShoppingListViewTypes.emptyItem -> EmptyViewHolder(view)
            ShoppingListViewTypes.TYPE_DIVIDER -> EmptyViewHolder(view)
            else -> ItemViewHolder(view)
        }
    }

    /**
     * Does nothing when no header callback is set.
     */
    private fun notifyHeaderClick(item: ShoppingListItemModel) = onHeaderClick?.invoke(item)

    fun setOnHeaderClick(action: ((item: ShoppingListItemModel) -> Unit)?) {
        onHeaderClick = action
    }

    private fun notifySectionClick(item: ShoppingListItemModel) = onSectionClick?.invoke(item)

    fun setOnSectionClick(action: ((item: ShoppingListItemModel) -> Unit)?) {
        onSectionClick = action
    }

    inner class ShoppingListRecipeHeaderItemViewHolder(itemView: View) :
        ViewHolder(itemView) {
        private val composeView = itemView.findViewById<ComposeView>(ShoppingListViewIds.composeView)

        override fun bind(item: ShoppingListBaseItem) {
            // Throws ClassCastException if a recipe-header row holds another item type.
            val itemModel = item as ShoppingListItemModel
            composeView.setThemedContent {
                ShoppingListRecipeHeader(
                    header = itemModel,
                    onRecipeHeaderClick = { notifyHeaderClick(itemModel) },
                    onRecipeMoreMenuClick = { notifySectionClick(itemModel) },
                )
            }
        }
    }
}
