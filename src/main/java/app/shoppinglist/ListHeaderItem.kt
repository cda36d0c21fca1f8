/*
 * Header rows for the list: two fixed sections named by string resources, and category headers
 * named by free text.
 */
package app.shoppinglist

import com.garrorio.evromex.R as ResourcesR

sealed class ListHeaderItem(
    val titleResId: Int? = null,
    val title: String? = null
) : ShoppingListBaseItem {

    /**
     * Prefers the resource id, written as its decimal string, over title; if neither is set, the
     * !! throws during construction.
     */
    private val displayTitle = titleResId?.toString() ?: title!!
    override val viewType = ShoppingListViewTypes.TYPE_ITEMS_HEADER
    override val stableId = displayTitle

    data object ItemsYouHave: ListHeaderItem(titleResId = ResourcesR.string.shopping_list_you_have)
    data object AdditionalItem: ListHeaderItem(titleResId = ResourcesR.string.shopping_list_additional_items)
    data class Category(private val categoryTitle: String) : ListHeaderItem(title = categoryTitle)
}
