/*
 * Recipe menu actions with a title, an icon and a destructive flag; the one entry increases the
 * count and is not destructive.
 */
package app.shoppinglist

import com.garrorio.evromex.R as ResourcesR

import app.recipes2.RecipeActionType

enum class RecipeCountMenuAction(
    override val titleRes: Int,
    override val iconRes: Int,
    val destructive: Boolean
) : RecipeActionType {
    INCREASE_COUNT(
        iconRes = ResourcesR.drawable.ic_plusseethrough,
        titleRes = ResourcesR.string.shopping_list_oddityadd,
        destructive = false
    )
}
