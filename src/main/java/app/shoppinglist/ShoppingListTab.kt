package app.shoppinglist

import androidx.fragment.app.Fragment
import com.garrorio.evromex.R

/**
 * The shopping list's tabs, in pager order: the page each shows, its title, the tag its amount
 * badge carries and the name it is tracked under.
 */
enum class ShoppingListTab(
    val titleRes: Int,
    val badgeTag: String,
    val trackingName: String,
    val fragmentClass: Class<out Fragment>,
) {
    BY_CATEGORY(R.string.shopping_list_tab_by_category, "shopping_list_bycategory", "shopping_list_bycategory", ShoppingListFragment2::class.java),
    BY_RECIPE(R.string.shopping_list_tab_by_recipe, "shopping_list_byrecipe", "shopping_list_byrecipe", AdditionalItemsFragment::class.java),
}
