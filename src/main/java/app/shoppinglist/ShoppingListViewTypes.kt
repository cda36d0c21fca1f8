package app.shoppinglist

import com.garrorio.evromex.R

/** The shopping list's row and sheet layouts; a row's view type is its layout. */
object ShoppingListViewTypes {
    val TYPE_ITEM = R.layout.shopping_list_item_row
    val TYPE_ITEMS_HEADER = R.layout.shopping_list_header_row
    val TYPE_DIVIDER = R.layout.shopping_list_divider_row
    val emptyItem = R.layout.shopping_list_empty_row
    val recipeHeader = R.layout.shopping_list_recipe_header_row
    val clearAllSheet = R.layout.shopping_list_clear_all_sheet
}
