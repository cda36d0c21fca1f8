package app.shoppinglist

import com.garrorio.evromex.R

/** Views the shopping list's screens look up by id. */
object ShoppingListViewIds {
    val recyclerView = R.id.shoppingListRecyclerView
    val headerView = R.id.shoppingListHeaderView
    val composeView = R.id.shoppingListComposeView
    val clearAllButton = R.id.shoppingListClearAllButton
}
