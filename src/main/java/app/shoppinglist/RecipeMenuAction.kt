package app.shoppinglist

import app.recipes2.RecipeActionType
import com.garrorio.evromex.R

/** The actions the by-recipe page offers on every recipe of the list. */
enum class RecipeMenuAction(
    override val iconRes: Int,
    override val titleRes: Int,
) : RecipeActionType {
    REMOVE(
        iconRes = R.drawable.ic_clear_black_24dp,
        titleRes = R.string.shopping_list_remove_recipe,
    ),
}
