package app.shoppinglist

import com.garrorio.evromex.R

/** Colours and icons of the shopping list's screens. */
object ShoppingListResources {
    val background = R.color.shopping_list_background
    val checkedIcon = R.drawable.ic_checkmark
    val selectedTabTitleColor = R.color.shopping_list_ingredient_name_text_enabled
    val unselectedTabTitleColor = R.color.shopping_list_ingredient_name_text_disabled
}
