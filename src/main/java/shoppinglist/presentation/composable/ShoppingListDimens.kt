package shoppinglist.presentation.composable

import com.garrorio.evromex.R

/** Spacing and image sizes of the shopping list's recipe header. */
object ShoppingListDimens {
    val paddingSmall = R.dimen.shopping_list_padding_small
    val paddingMedium = R.dimen.shopping_list_padding_medium
    val itemPadding = R.dimen.shopping_list_item_padding
    val imageWidth = R.dimen.shopping_list_image_width
    val imageHeight = R.dimen.shopping_list_image_height
}
